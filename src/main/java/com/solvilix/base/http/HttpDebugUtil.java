package com.solvilix.base.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The debug setting of the API hosts: when it is on, SBClient sends its requests to the base URLs stored here
 * (for instance a server on this machine) instead of the built-in ones.
 */
public final class HttpDebugUtil {

    private static final String PREFS = "sb_http_debug";
    private static final String KEY_ON = "debug_on";
    private static final String KEY_API = "api_base_url";
    private static final String KEY_API_V3 = "api_v3_base_url";

    private HttpDebugUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isOn(Context context) {
        return prefs(context).getBoolean(KEY_ON, false);
    }

    public static void setDebugStatus(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_ON, on).apply();
    }

    public static void setApiBaseUrl(Context context, String url) {
        prefs(context).edit().putString(KEY_API, url).apply();
    }

    public static void setApiV3BaseUrl(Context context, String url) {
        prefs(context).edit().putString(KEY_API_V3, url).apply();
    }

    /**
     * The base URL to use for the given default: the stored one while debug is on and one is stored. The v3 host
     * takes the v3 setting; any other host (the v2 one, the CDN that ExampleRepository names) the v2 setting.
     */
    public static String resolve(Context context, String defaultUrl) {
        if (context == null || !isOn(context)) {
            return defaultUrl;
        }
        String key = SBClient.BASE_API_V3_URL.equals(defaultUrl) ? KEY_API_V3 : KEY_API;
        String url = prefs(context).getString(key, null);
        if (TextUtils.isEmpty(url)) {
            return defaultUrl;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
