package com.solvilix.kaoyan.home.utils

import android.content.Context
import util.DensityUtils

/**
 * Screen utils that convert dp to px using design-width scaling (same as layout inflation):
 * px = dp * (currentScreenWidthPx / designWidthDp). Design width is 375dp for phone,
 * 810dp for tablet portrait, 1180dp for tablet landscape.
 */
object ScreenUtils {
    /**
     * Converts dp to px using design-width factor. Respects design units: dp(8) maps to 8/375 * screenWidth (or 8/designWidth on tablet).
     * Wraps the given context with the same DensityContextWrapper used for layout inflation.
     */
    fun dpToPx(context: Context, values: Float): Int {
        // Every call builds a fresh wrapper and Resources, so cache the result instead of calling
        // this repeatedly.
        val densityContext = DensityContextWrapper.wrapWithDefaultDensity(context)
        return DensityUtils.dpToPx(densityContext, values)
    }

    /**
     * True when smallest width >= minDp regardless of orientation.
     */
    fun isSmallestWidthAtLeast(context: Context, minDp: Int = 600): Boolean {
        // Uses smallest width, so the result is the same in both orientations.
        return context.resources.configuration.smallestScreenWidthDp >= minDp
    }

    /**
     * True only when smallest width >= minDp and landscape.
     */
    fun isLandscapeWithWidthAtLeast(context: Context, minDp: Int = 600): Boolean {
        val config = context.resources.configuration
        // Square or undefined orientation makes this and isPortraitWithWidthAtLeast both false.
        return config.smallestScreenWidthDp >= minDp &&
            config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * True only when smallest width >= minDp and portrait.
     */
    fun isPortraitWithWidthAtLeast(context: Context, minDp: Int = 600): Boolean {
        val config = context.resources.configuration
        return config.smallestScreenWidthDp >= minDp &&
            config.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
    }
}
