package com.solvilix.biz.checkin.utils;

import android.content.Context;

/**
 * The last check-in page address that the server gave, so that the page opens at once next time.
 */
public final class CheckinUrlCache {

    private static final String PREFS = "biz_checkin_url_cache";
    private static final String KEY_URL = "checkin_url";

    private CheckinUrlCache() {
    }

    public static String get(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_URL, null);
    }

    public static void put(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_URL, url).apply();
    }
}
