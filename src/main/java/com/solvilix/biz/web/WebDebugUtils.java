package com.solvilix.biz.web;

import android.content.Context;

import prefs.PrefsHelper;

/**
 * The debug screen's switch for web page debugging: when on, the web views start debuggable.
 */
public class WebDebugUtils {

    private static final String KEY_WEB_DEBUG_ENABLED = "KEY_WEB_DEBUG_ENABLED";

    public static boolean isDebugEnabled(Context context) {
        return PrefsHelper.getBoolean(context, KEY_WEB_DEBUG_ENABLED, false);
    }

    public static void setDebugEnabled(Context context, boolean enabled) {
        PrefsHelper.putBoolean(context, KEY_WEB_DEBUG_ENABLED, enabled);
    }
}
