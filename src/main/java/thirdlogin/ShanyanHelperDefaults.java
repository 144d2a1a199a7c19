package thirdlogin;

import app.monitor.LoginMonitor;

/**
 * What a ShanyanHelper does by default with an error code: a cancel is the user's choice and is not reported,
 * any other code is logged as a Fenronia sign-in failure.
 */
public final class ShanyanHelperDefaults {

    private ShanyanHelperDefaults() {
    }

    public static void reportErrorCode(ShanyanHelper helper, int code) {
        if (helper.isCancelCode(code)) {
            return;
        }
        LoginMonitor.logLoginFailure("fenronia", String.valueOf(code),
                helper.isUnavailableCode(code) ? "service unavailable" : null);
    }
}
