/*
 * Sends daily-quote analytics events through the default Tracker, tagged with a short label
 * derived from the running app's package name. An event is sent only when the package is one of
 * the recognized ones.
 */
package share.controller;

import android.content.Context;
import android.text.TextUtils;

import tracking.analytics.Tracker;

public class DailyQuoteStats {

    /**
     * Compares the package name against a fixed list and returns the matching label, or an empty
     * string for any other package. The context must be non-null.
     */
    private static String getAppName(Context context) {
        if(context.getPackageName().equals("com.solvilix.sentence")) {
            return "sentence";
        }else if(context.getPackageName().equals("com.solvilix.news")) {
            return "news";
        }else if(context.getPackageName().equals("com.solvilix.listen")) {
            return "listen";
        }else if(context.getPackageName().equals("com.solvilix.speak")) {
            return "speak";
        }else if(context.getPackageName().equals("com.codetime")) {
            return "codetime";
        }else {
            return "";
        }
    }

    /**
     * Sends the settings change value under the "duration" key together with the first-view flag.
     * Nothing is sent from an unrecognized package.
     */
    public static void logModifySettings(Context context, int change, boolean isFirstViewChanged) {
        String appName = getAppName(context);
        if(TextUtils.isEmpty(appName)) {
            return;
        }
        Tracker.getDefault().newEvent("op_dailyquote_ModifySettings")
                .addProperty("duration", change)
                .addProperty("is_only_first_view", isFirstViewChanged)
                .addProperty("app_name", appName)
                .send();
    }

    /**
     * Sends the share target string as share_type. Like logModifySettings, it is skipped when the
     * app label is empty.
     */
    public static void logShare(Context context, String app) {
        String appName = getAppName(context);
        if(TextUtils.isEmpty(appName)) {
            return;
        }
        Tracker.getDefault().newEvent("op_dailyquote_Share")
                .addProperty("share_type", app)
                .addProperty("app_name", appName)
                .send();
    }

}
