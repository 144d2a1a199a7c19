/*
 * Holds one activity's status-bar state (colour, transparency, hidden, and an optional toolbar to
 * pad) and writes it to the window in commit. Each setter records state and then calls commit, and
 * the alias methods all route to setColor, immerse or commit, so the behaviour lives in those
 * three methods.
 */
package com.solvilix.biz.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The status bar of one activity: its colour, dark or light icons chosen from that colour, and
 * whether content is laid out under it. Each setter applies at once and returns this, so
 * {@code commit()} and the other appliers only re-apply the last state.
 */
public class SoftBar {

    private final Activity activity;
    @ColorInt
    private int color = Color.WHITE;
    private boolean transparent;
    private boolean hidden;
    @Nullable
    private Toolbar toolbar;

    public SoftBar(Activity activity) {
        this.activity = activity;
    }

    public SoftBar setColor(@ColorInt int color) {
        this.color = color;
        // Transparency follows from alpha alone: any colour with alpha 0, not only
        // Color.TRANSPARENT, lays content under the bar. Setting any colour also shows a hidden
        // bar again.
        this.transparent = Color.alpha(color) == 0;
        this.hidden = false;
        return commit();
    }

    public SoftBar setColorRes(@ColorRes int colorRes) {
        return setColor(ContextCompat.getColor(activity, colorRes));
    }

    public SoftBar applyColorRes(@ColorRes int colorRes) {
        return setColorRes(colorRes);
    }

    public SoftBar setBackgroundColorRes(@ColorRes int colorRes) {
        return setColorRes(colorRes);
    }

    public SoftBar statusBarColor(@ColorInt int color) {
        return setColor(color);
    }

    public SoftBar setStatusBarColor(@ColorInt int color) {
        return setColor(color);
    }

    /**
     * Also pads the toolbar by the status bar height while content is laid out under the bar.
     */
    public SoftBar withToolbar(@Nullable Toolbar toolbar) {
        // The toolbar is only stored here; its padding changes at the next commit.
        this.toolbar = toolbar;
        return this;
    }

    /**
     * Content is laid out under a transparent status bar.
     */
    public SoftBar immerse() {
        return setColor(Color.TRANSPARENT);
    }

    public SoftBar setupTransparent() {
        return immerse();
    }

    public SoftBar hide() {
        hidden = true;
        return commit();
    }

    public SoftBar statusBarStyle() {
        return this;
    }

    public SoftBar setup() {
        return commit();
    }

    public SoftBar update() {
        return commit();
    }

    public SoftBar apply() {
        return commit();
    }

    public SoftBar applyStyle() {
        return commit();
    }

    public boolean isLightBackground() {
        // This drives setAppearanceLightStatusBars, which picks dark icons on a light bar. For
        // example, white has luminance 1.0 and gets dark icons, black has 0 and gets light ones,
        // and a transparent bar always counts as light.
        return Color.alpha(color) == 0 || ColorUtils.calculateLuminance(color) > 0.5;
    }

    public SoftBar commit() {
        Window window = activity.getWindow();
        if (window == null) {
            return this;
        }
        View decor = window.getDecorView();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decor);
        // A hidden bar returns before the colour and layout calls, so the window keeps its earlier
        // colour and insets until setColor clears the hidden flag.
        if (hidden) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return this;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // False lets the content draw under a transparent bar, and true keeps it below an opaque
        // one.
        WindowCompat.setDecorFitsSystemWindows(window, !transparent);
        controller.setAppearanceLightStatusBars(isLightBackground());
        if (toolbar != null && transparent) {
            // Reads the platform's status_bar_height dimension by name; when it is not found the
            // id is 0 and the padding is 0. Top padding is set rather than added, so repeated
            // commits don't stack it.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int top = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            toolbar.setPadding(toolbar.getPaddingLeft(), top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
        return this;
    }
}
