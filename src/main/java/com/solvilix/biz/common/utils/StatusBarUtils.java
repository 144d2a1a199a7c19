/*
 * Makes an activity's layout extend under the status bar and paints the bar transparent, so the
 * page's own content shows behind it.
 */
package com.solvilix.biz.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Lets a full-screen page draw under a transparent status bar.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setup(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_STABLE keeps the insets steady while the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
