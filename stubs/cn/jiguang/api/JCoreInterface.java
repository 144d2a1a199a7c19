// Stand-in for the JiGuang JCore SDK (not served by any registry): a push service that can't be had here keeps only
// the settings the app makes; called members only.
package cn.jiguang.api;

import android.content.Context;

public final class JCoreInterface {
    private static boolean wakeEnabled = true;
    private static boolean debugMode;

    private JCoreInterface() {
    }

    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnabled = enable;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
