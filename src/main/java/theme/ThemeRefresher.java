package theme;

import android.app.Activity;

/**
 * Applies a changed day or night theme to the screen that changed it.
 */
public final class ThemeRefresher {

    private ThemeRefresher() {
    }

    public static void refresh(Activity activity) {
        activity.recreate();
    }
}
