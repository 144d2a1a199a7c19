/*
 * Process-wide static holder for the sharing auth config. createApi returns null until
 * setAuthConfig has accepted a config.
 */
package share.request;

import android.app.Activity;
import android.text.TextUtils;

import share.api.ShareApi;
import share.base.ShareApiImpl;

public abstract class AuthManager {
    private static AuthConfig authConfig = null;
    private static boolean authReady = false;


    public static ShareApi createApi(Activity activity) {
        if (authConfig == null || activity == null) {
            return null;
        }

        return new ShareApiImpl(activity, authConfig.clientKey);
    }

    /**
     * Accepts only a non-null config with a non-empty clientKey. A rejected config leaves any
     * earlier one in place, and authReady never returns to false.
     */
    public static boolean setAuthConfig(AuthConfig config) {
        if (config == null || TextUtils.isEmpty(config.clientKey)) {
            return false;
        }

        authConfig = config;
        authReady = true;
        return true;
    }

    public static boolean isAuthReady(){
        return authReady;
    }
}
