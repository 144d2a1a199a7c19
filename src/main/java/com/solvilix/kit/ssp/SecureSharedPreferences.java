package com.solvilix.kit.ssp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose values are stored encrypted (AES-GCM, with a random key made once per installation and
 * kept in a preferences file of its own). Keys stay readable; a value that can't be decrypted reads as absent.
 */
public class SecureSharedPreferences implements SharedPreferences {

    private static final String KEY_FILE = "ssp_key";
    private static final String KEY_NAME = "aes";

    private final SharedPreferences delegate;
    private final SecretKeySpec key;

    public SecureSharedPreferences(Context context, String name, int mode) {
        delegate = context.getSharedPreferences(name, mode);
        key = new SecretKeySpec(keyBytes(context.getApplicationContext()), "AES");
    }

    private static synchronized byte[] keyBytes(Context context) {
        SharedPreferences store = context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
        String saved = store.getString(KEY_NAME, null);
        if (saved != null) {
            return Base64.decode(saved, Base64.NO_WRAP);
        }
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        store.edit().putString(KEY_NAME, Base64.encodeToString(bytes, Base64.NO_WRAP)).commit();
        return bytes;
    }

    String encrypt(String plain) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    String decrypt(@Nullable String stored) {
        if (stored == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    private String read(String key) {
        Object stored = delegate.getAll().get(key);
        return stored instanceof String ? decrypt((String) stored) : null;
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (String k : delegate.getAll().keySet()) {
            String value = read(k);
            if (value != null) {
                all.put(k, typed(k, value));
            }
        }
        return all;
    }

    private Object typed(String k, String value) {
        String body = value.substring(2);
        if (value.startsWith("i:")) return Integer.parseInt(body);
        if (value.startsWith("l:")) return Long.parseLong(body);
        if (value.startsWith("f:")) return Float.parseFloat(body);
        if (value.startsWith("b:")) return Boolean.parseBoolean(body);
        if (value.startsWith("t:")) return getStringSet(k, null);
        return body;
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        String value = read(key);
        return value != null && value.startsWith("s:") ? value.substring(2) : defValue;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        String value = read(key);
        if (value == null || !value.startsWith("t:")) {
            return defValues;
        }
        Set<String> set = new HashSet<>();
        for (String item : value.substring(2).split("\u0000", -1)) {
            if (!item.isEmpty()) {
                set.add(item);
            }
        }
        return set;
    }

    @Override
    public int getInt(String key, int defValue) {
        String value = read(key);
        return value != null && value.startsWith("i:") ? Integer.parseInt(value.substring(2)) : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        String value = read(key);
        return value != null && value.startsWith("l:") ? Long.parseLong(value.substring(2)) : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        String value = read(key);
        return value != null && value.startsWith("f:") ? Float.parseFloat(value.substring(2)) : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String value = read(key);
        return value != null && value.startsWith("b:") ? Boolean.parseBoolean(value.substring(2)) : defValue;
    }

    @Override
    public boolean contains(String key) {
        return delegate.contains(key);
    }

    @Override
    public Editor edit() {
        return new SecureEditor(delegate.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private final class SecureEditor implements Editor {
        private final Editor editor;

        SecureEditor(Editor editor) {
            this.editor = editor;
        }

        private Editor put(String key, String taggedValue) {
            editor.putString(key, encrypt(taggedValue));
            return this;
        }

        @Override
        public Editor putString(String key, @Nullable String value) {
            return value == null ? remove(key) : put(key, "s:" + value);
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            if (values == null) {
                return remove(key);
            }
            StringBuilder joined = new StringBuilder();
            for (String value : values) {
                joined.append(value).append('\u0000');
            }
            return put(key, "t:" + joined);
        }

        @Override
        public Editor putInt(String key, int value) {
            return put(key, "i:" + value);
        }

        @Override
        public Editor putLong(String key, long value) {
            return put(key, "l:" + value);
        }

        @Override
        public Editor putFloat(String key, float value) {
            return put(key, "f:" + value);
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            return put(key, "b:" + value);
        }

        @Override
        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        @Override
        public Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
