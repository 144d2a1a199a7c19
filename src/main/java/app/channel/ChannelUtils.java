/*
 * Resolves a distribution channel string in a fixed order. A non-empty override kept in private
 * shared preferences wins first, then an in-memory cached value, then a value read through
 * KeyboardUtils with "-channel" appended. The string "unknown" is returned, without caching, when
 * that read throws. setDebugChannel writes or clears the override and drops the cache, so the next
 * lookup resolves the channel again.
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import util.KeyboardUtils;

import org.apache.commons.lang.StringUtils;

public class ChannelUtils {
    /**
     * Holds the last successful read only; "unknown" is never stored here, so a failed read is
     * tried again on the next call.
     */
    private static String cachedChannel;

    public static String getChannel(Context context) {
        String debugChannel = getDebugChannel(context);
        if (!TextUtils.isEmpty(debugChannel)) {
            return debugChannel;
        }
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        String apkChannel = readApkChannel(context);
        if (TextUtils.isEmpty(apkChannel)) {
            apkChannel = "unknown";
        } else {
            cachedChannel = apkChannel;
        }
        return apkChannel;
    }

    private static String readApkChannel(Context context) {
        try {
            String v = KeyboardUtils.readValue(context, "solvilix");
            return v + "-channel";
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getDebugChannel(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("solvilix_common", Context.MODE_PRIVATE);
        return prefs.getString("debug_channel", null);
    }

    public static boolean isGoogleChannel(Context context) {
        String channel = getChannel(context);
        // getChannel never returns null, and this is a plain substring test, so any channel
        // containing "google" anywhere counts.
        return StringUtils.contains(channel, "google");
    }

    public static void setDebugChannel(Context context, String channel) {
        // Blank or whitespace-only input becomes null, and putting null removes the key, which
        // clears the override.
        String trimmed = StringUtils.trimToNull(channel);
        SharedPreferences prefs = context.getSharedPreferences("solvilix_common", Context.MODE_PRIVATE);
        prefs.edit().putString("debug_channel", trimmed).apply();
        // Clearing the cache makes the next getChannel read the value again instead of reusing an
        // older result.
        cachedChannel = null;
    }
}
