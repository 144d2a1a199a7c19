package com.solvilix.biz.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorFilter;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.nightmode.renderer.NightThemeCover;

import app.nightmode.NightModeManager;

/**
 * Day or night theme of the app. The user's own choice is kept in preferences; while
 * {@link NightModeManager#isFollowingSystem()} is on, the system's night mode decides instead.
 */
public class ThemeUtils {

    static final String PREFS = "biz_common_theme";
    static final String KEY_NIGHT_MODE = "key_night_mode_enabled";

    @ColorInt
    private static final int STATUS_BAR_DAY = Color.WHITE;
    @ColorInt
    private static final int STATUS_BAR_NIGHT = 0xFF1C1C1E;

    private static Boolean nightModeEnabled;

    private ThemeUtils() {
    }

    private static SharedPreferences prefs() {
        Context context = AndroidAppHolder.getContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The user's own choice, whatever the system says.
     */
    public static synchronized boolean isNightModeEnabled() {
        if (nightModeEnabled == null) {
            nightModeEnabled = prefs().getBoolean(KEY_NIGHT_MODE, false);
        }
        return nightModeEnabled;
    }

    public static synchronized void setNightModeEnabled(boolean enabled) {
        nightModeEnabled = enabled;
        prefs().edit().putBoolean(KEY_NIGHT_MODE, enabled).apply();
        refreshTheme();
    }

    public static void setNightMode(boolean enabled) {
        setNightModeEnabled(enabled);
    }

    /**
     * Whether the night theme is in effect now.
     */
    public static boolean isNightMode() {
        if (NightModeManager.isFollowingSystem()) {
            return NightModeManager.isNightMode();
        }
        return isNightModeEnabled();
    }

    public static boolean isDarkMode() {
        return isNightMode();
    }

    public static boolean isDarkTheme() {
        return isNightMode();
    }

    public static boolean isNightTheme() {
        return isNightMode();
    }

    public static boolean isNightModeOn() {
        return isNightMode();
    }

    public static boolean isDark() {
        return isNightMode();
    }

    /**
     * The theme in effect: true for the night theme.
     */
    public static boolean getTheme() {
        return isNightMode();
    }

    public static boolean isDayMode() {
        return !isNightMode();
    }

    @ColorInt
    public static int getStatusBarColor() {
        return getStatusBarColor(isNightMode());
    }

    @ColorInt
    public static int getStatusBarColor(boolean night) {
        return night ? STATUS_BAR_NIGHT : STATUS_BAR_DAY;
    }

    /**
     * The filter that a screen without its own night colours is drawn through: dimmed in the
     * night theme, none in the day theme.
     */
    @Nullable
    public static ColorFilter getFilter() {
        return isNightMode() ? NightThemeCover.filter() : null;
    }

    /**
     * Reads the stored choice again and makes AppCompat follow the theme in effect.
     */
    public static synchronized void init() {
        nightModeEnabled = null;
        refreshTheme();
    }

    public static void initNightMode() {
        refreshTheme();
    }

    public static void applyTheme() {
        refreshTheme();
    }

    public static void refreshTheme() {
        int mode = isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    /**
     * True while the status bar is drawn dark with light icons, which is the night theme.
     */
    public static boolean isLightStatusBarSupported() {
        return isNightMode();
    }
}
