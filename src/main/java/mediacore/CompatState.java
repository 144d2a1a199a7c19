package mediacore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The result of the one-time media compatibility check (CompatCheckService runs it in its own process): whether
 * it ran, and whether the device's MP3 decoder accepted the test format.
 */
public final class CompatState {

    private static final String PREFS = "media_compat_state";
    private static final String KEY_CHECKED = "checked";
    private static final String KEY_ACCEPTED = "accepted";

    private CompatState() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static boolean isChecked(Context context) {
        return prefs(context).getBoolean(KEY_CHECKED, false);
    }

    public static void markChecked(Context context) {
        prefs(context).edit().putBoolean(KEY_CHECKED, true).commit();
    }

    public static boolean isAccepted(Context context) {
        return prefs(context).getBoolean(KEY_ACCEPTED, false);
    }

    public static void markAccepted(Context context) {
        prefs(context).edit().putBoolean(KEY_ACCEPTED, true).commit();
    }
}
