package prefs;

import android.content.Context;

/**
 * Whether the word summaries show collapsed: one switch that every summary list shares, kept
 * across launches. Off until the user turns it on.
 */
public final class WordsSwitchPrefs {

    private static final String KEY = "words_summary_collapse_switch";

    private WordsSwitchPrefs() {
    }

    public static boolean isSwitchOn(Context context) {
        return PrefsHelper.getBoolean(context, KEY, false);
    }

    public static void setSwitchOn(Context context, boolean on) {
        PrefsHelper.setBoolean(context, KEY, on);
    }
}
