/*
 * Holds the user's cellular-assist switch in memory for fast reads and mirrors it into
 * SharedPreferences. init loads the stored value, off by default, and should run before the first
 * read.
 */
package com.solvilix.base.http.cellular;

import android.content.Context;

/**
 * The user's switch of cellular assist: when the Wi-Fi stalls, media is fetched over the cellular network.
 */
public final class NetworkOptimizationHelper {

    private static final String PREFS = "network_optimization";
    private static final String KEY_CELLULAR_ASSIST = "cellular_assist_enabled";

    /**
     * Volatile, so a change made on one thread is seen by readers on others.
     */
    private static volatile boolean sCellularAssistEnabled;

    private NetworkOptimizationHelper() {
    }

    public static void init(Context context) {
        sCellularAssistEnabled = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_CELLULAR_ASSIST, false);
    }

    public static boolean isCellularAssistEnabled() {
        return sCellularAssistEnabled;
    }

    public static void setCellularAssistEnabled(Context context, boolean enabled) {
        // The memory copy changes at once, while apply writes the stored value in the background.
        sCellularAssistEnabled = enabled;
        context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_CELLULAR_ASSIST, enabled)
                .apply();
    }
}
