/*
 * Encrypts a token with a key generated from the app package name and returns a string of the form
 * a:package:iv:payload, falling back to the plain token if any step throws.
 */
package app.tracking2;

import android.content.Context;

import com.solvilix.bays4.Bays4Handler;
import com.solvilix.biz.common.utils.KeyboardUtils;
import com.solvilix.yasc.SecurityToken;

import app.monitor.LoginMonitor;

/**
 * 用于加密 Token
 */
public class TokenEncryptor {

    public static String encryptParam(Context context, String token) {
        // 加密失败时返回原 token
        String ret = token;

        try {
            String pkg = context.getPackageName();
            String yasc = KeyboardUtils.generateKey(pkg);
            SecurityToken t = new SecurityToken(yasc);
            String encryptedTokenB64 = t.encrypt(ret);
            ret = String.format("a:%s:%s:%s", pkg, t.getIv(), Bays4Handler.handle(encryptedTokenB64));
        } catch (Exception e) {
            // Only the token is logged; the exception itself is dropped.
            LoginMonitor.logToken(token);
        }

        return ret;
    }
}
