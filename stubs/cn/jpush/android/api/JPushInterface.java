// Stand-in for the JPush SDK (not served by any registry): no push server can be reached here, so the device gets no
// registration id and alias requests change nothing remote; called members only.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static boolean debugMode;
    private static String channel;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static void setChannel(Context context, String channelName) {
        channel = channelName;
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    /** The id that the push server gave this device; empty, as there is none. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
