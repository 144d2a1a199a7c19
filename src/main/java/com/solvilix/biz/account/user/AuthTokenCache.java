/*
 * Reads and clears an encrypted auth token in private shared preferences. getToken parses the
 * stored JSON into EncryptTokenInfo and decrypts it with the stored IV and a key derived from the
 * package name. clearToken overwrites the entry with an empty string, which getToken then reads as
 * blank. A null context makes reads return the default and makes writes do nothing.
 */
package com.solvilix.biz.account.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.solvilix.base.http.Model;
import com.solvilix.biz.common.utils.TokenKeyUtils;
import com.solvilix.yasc.SecurityToken;

import org.apache.commons.lang.StringUtils;

/**
 * The token is stored as JSON holding the ciphertext and IV, under "auth_token_info" in the
 * "solvilix_auth" preferences.
 */
public class AuthTokenCache {

    public static String getToken(Context context) {
        String token = "";
        // A blank entry, a null context, unparsable JSON or a failed decryption all end in an
        // empty string; exceptions are only printed.
        try {
            String preference = getPreference(context, "auth_token_info", "");
            if (StringUtils.isNotBlank(preference)) {
                EncryptTokenInfo tokenInfo = Model.fromJson(preference, EncryptTokenInfo.class);
                token = new SecurityToken(TokenKeyUtils.getKey(context.getPackageName()))
                        .decrypt(tokenInfo.getEncryptedStr(), tokenInfo.getIv());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    public static void clearToken(Context context) {
        putPreference(context, "auth_token_info", "");
    }

    private static String getPreference(Context context, String key, String defValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("solvilix_auth", Context.MODE_PRIVATE);
            return sharedPreferences.getString(key, defValue);
        }
        return defValue;
    }

    @SuppressLint("ApplySharedPref")
    private static void putPreference(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("solvilix_auth", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            // commit writes synchronously and blocks the calling thread; the lint check that
            // prefers apply is suppressed above.
            editor.commit();
        }
    }

    /**
     * Holds the stored ciphertext and IV; getToken gets its instances only from Model.fromJson.
     */
    private static class EncryptTokenInfo extends Model {
        private String mEncryptedStr;
        private String mIv;

        public String getEncryptedStr() {
            return mEncryptedStr;
        }

        public String getIv() {
            return mIv;
        }

        private EncryptTokenInfo(String encryptedStr, String iv) {
            mEncryptedStr = encryptedStr;
            mIv = iv;
        }
    }
}
