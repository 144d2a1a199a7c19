package config;

import android.content.Context;

/**
 * Whether the word study screens open as the new study flow (NewStudyActivity). Off unless the
 * switch "new_study_enabled" of the study preferences is set.
 */
public final class NewStudyConfig {

    private NewStudyConfig() {
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("study_config", Context.MODE_PRIVATE).getBoolean("new_study_enabled", false);
    }
}
