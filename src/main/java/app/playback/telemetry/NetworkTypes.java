/*
 * Classifies the active connection as one of a few labels and merges successive labels, so a
 * session that changes network type reports "mixed".
 */
package app.playback.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkTypes {

    /**
     * Returns "wifi" or "cellular" for those connection types and "none" when no active network is
     * connected. It returns "other" for a null context, a missing ConnectivityManager, any other
     * type, or any failure.
     */
    static String computeNetworkType(Context ctx) {
        if (ctx == null) {
            return "other";
        }
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) ctx.getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "other";
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) {
                return "none";
            }
            int type = ni.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return "cellular";
            }
            return "other";
        } catch (Throwable ignore) {
            return "other";
        }
    }

    /**
     * Examples: (null, "wifi") gives "wifi", ("wifi", "wifi") stays "wifi", and ("wifi",
     * "cellular") gives "mixed". A null next keeps current, and two nulls give "other". Once the
     * result is "mixed", any later different label keeps it "mixed".
     */
    static String mergeNetworkType(String current, String next) {
        if (current == null) {
            return next != null ? next : "other";
        }
        if (next == null || current.equals(next)) {
            return current;
        }
        return "mixed";
    }
}
