package com.solvilix.biz.common.utils;

/**
 * Night mode as the screens ask for it; the theme in effect is {@link ThemeUtils}'s.
 */
public class NightModeUtils {

    private NightModeUtils() {
    }

    public static boolean isNightMode() {
        return ThemeUtils.isNightMode();
    }
}
