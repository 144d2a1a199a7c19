/*
 * Writes login diagnostics to the log under one fixed tag and reports login failures as analytics
 * events. The log helpers are static, while failure reporting goes through the singleton's
 * instance methods, which all end in reportFailure.
 */
package app.monitor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import logging.Logger;

import tracking.analytics.Event;
import tracking.analytics.KibTracker;
import tracking.analytics.Tracker;

public class LoginMonitor {
    /**
     * The holder class is initialised on the first call, which gives lazy creation that JVM class
     * initialisation makes thread-safe.
     */
    public static LoginMonitor getInstance() {
        return SingletonHolder.instance;
    }

    public static void logMessage(String message) {
        Logger.log("BayLoginMonitor", message);
    }

    private LoginMonitor() {
    }

    public static void logLoginFailure(String loginType, String code, String errMsg) {
        logMessage(String.format("loginType: %s, code: %s, msg: %s", loginType, code, errMsg));
    }

    public static void logToken(String token) {
        // the token is a credential, so only its length is written to the log
        logMessage(String.format("token: %s", token == null ? null : "***(" + token.length() + ")"));
    }

    private boolean reportFailure(String type, @Nullable String errCode, @Nullable String errMsg) {
        Tracker tracker = Tracker.getInstance(KibTracker.class);
        // Without a KibTracker nothing is sent and false is returned; the callers here ignore that
        // result.
        if (!(tracker instanceof KibTracker)) {
            return false;
        }
        Event event = tracker.newEvent("arch-login_failed")
                .addProperty("login_type", type);
        // Code and message are added only when non-null and non-empty, so onLoginFailed sends just
        // login_type.
        if (!TextUtils.isEmpty(errCode)) {
            event.addProperty("login_err_code", errCode);
        }
        if (!TextUtils.isEmpty(errMsg)) {
            event.addProperty("login_err_msg", errMsg);
        }
        event.send();
        return true;
    }

    public void onLoginFailed(Context context, String type) {
        onLoginFailedWithError(context, type, null, null);
    }

    public void onLoginFailedWithError(Context context, String type, @Nullable String errCode, @Nullable String errMsg) {
        reportFailure(type, errCode, errMsg);
    }

    public void reset() {
    }

    private static class SingletonHolder {
        private static final LoginMonitor instance = new LoginMonitor();
    }
}
