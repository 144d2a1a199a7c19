package com.solvilix.biz.web;

import android.content.Context;

/**
 * The debug switch of the app's web pages (set on the debug screen; WebService turns the web
 * view's debugging on at start when it is set).
 */
public class WebViewDebugConfig {

    private static final String PREFS = "biz_web_debug";
    private static final String KEY_DEBUG = "key_webview_debug";

    public static boolean isDebugEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DEBUG, false);
    }

    public static void setDebugEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DEBUG, enabled).apply();
    }
}
