package draftconfig;

import android.content.Context;

/**
 * Whether the draft board is offered on the word detail page. On unless the switch
 * "draft_enabled" of the study preferences is cleared.
 */
public final class DraftFeature {

    private DraftFeature() {
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("study_config", Context.MODE_PRIVATE).getBoolean("draft_enabled", true);
    }
}
