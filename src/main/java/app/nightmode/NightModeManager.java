/*
 * Keeps a process-wide night-mode flag in static fields. init() marks the manager ready and, when
 * the follow-system preference is on, reads the current system night setting. setFollowingSystem
 * stores a changed preference, recomputes the flag and refreshes the theme. Until one of these
 * runs, isNightMode returns false.
 */
package app.nightmode;

import android.content.res.Configuration;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.biz.common.utils.ThemeUtils;

import prefs.PrefsHelper;

public class NightModeManager {

    private static boolean initialized = false;
    private static boolean nightMode = false;

    public static boolean isFollowingSystem() {
        return PrefsHelper.getBoolean(AndroidAppHolder.getContext(), "key_night_mode_follow_system", false);
    }

    public static void init() {
        initialized = true;
        if (isFollowingSystem()) updateNightMode();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isNightMode() {
        return nightMode;
    }

    private static void updateNightMode() {
        // The mask keeps only the night bits of uiMode, which also carries UI-type bits.
        nightMode = (AndroidAppHolder.getContext().getResources()
                .getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void setFollowingSystem(boolean followSystem) {
        if (followSystem != isFollowingSystem()) {
            PrefsHelper.putBoolean(AndroidAppHolder.getContext(), "key_night_mode_follow_system", followSystem);
            updateNightMode();
            ThemeUtils.refreshTheme();
        }
    }
}
