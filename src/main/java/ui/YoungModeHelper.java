package ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvilix.biz.teenager.TeenagerModeHelper;

/**
 * Young mode is the teenager mode under another name: its state is TeenagerModeHelper's. The
 * prompt that offers to turn it on is shown once; after that the offer is no longer available.
 */
public final class YoungModeHelper {
    private static final String PREFS_NAME = "young_mode";
    private static final String KEY_PROMPT_SHOWN = "prompt_shown";

    private YoungModeHelper() {
    }

    public static boolean isYoungModeEnabled(Context context) {
        return TeenagerModeHelper.isTeenagerModeEnabled(context);
    }

    /** Whether the prompt to turn young mode on may still be offered. */
    public static boolean isYoungModeAvailable(Context context) {
        return !prefs(context).getBoolean(KEY_PROMPT_SHOWN, false);
    }

    public static void markPromptShown(Context context) {
        prefs(context).edit().putBoolean(KEY_PROMPT_SHOWN, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
