/*
 * Encrypts and decrypts UTF-8 strings with AES-128/CBC/PKCS5Padding and carries the results as
 * Base64 without line breaks. The key is the first 16 bytes of the SHA-256 digest of the key
 * string. The constructor's random IV serves the first encrypt, and each later encrypt draws a new
 * one into the same field. Read getIv after an encrypt and before the next one to pair the IV with
 * its ciphertext.
 */
package com.solvilix.yasc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a token with AES/CBC under a key string: the ciphertext and the IV travel as Base64,
 * a fresh IV for each encryption; getIv returns the IV of the latest one.
 */
public class SecurityToken {

    private final SecretKeySpec key;
    private final byte[] iv = new byte[16];
    /**
     * Set by the first encrypt, so every later encrypt replaces the IV.
     */
    private boolean ivUsed;

    public SecurityToken(String key) throws GeneralSecurityException {
        byte[] raw = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        this.key = new SecretKeySpec(raw, 0, 16, "AES");
        new SecureRandom().nextBytes(iv);
    }

    public String getIv() {
        return Base64.encodeToString(iv, Base64.NO_WRAP);
    }

    public String encrypt(String plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        if (ivUsed) {
            new SecureRandom().nextBytes(iv);
        }
        ivUsed = true;
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String encrypted, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Uses the IV it is given and leaves the stored one alone. A wrong IV garbles only the
        // first 16 bytes of text, while a wrong key usually ends in a padding exception.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP)));
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
