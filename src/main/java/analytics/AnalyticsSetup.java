package analytics;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.solvilix.biz.common.UserUtils;

import monitor.SentryManager;

/**
 * Ties analytics and error reports to the signed-in user once the app has started.
 */
public final class AnalyticsSetup {

    private AnalyticsSetup() {
    }

    public static void init(Context context) {
        if (!UserUtils.isLogin(context)) {
            return;
        }
        String userId = String.valueOf(UserUtils.getUserId(context));
        SensorsDataAPI.sharedInstance().login(userId);
        SentryManager.setUser(userId);
    }
}
