package com.solvilix.kaoyan.home.utils

import android.content.Context

/**
 * Detects phone vs tablet and returns design dimensions used for scaling.
 * - Phone: 375dp width (portrait and landscape).
 * - Tablet portrait: 810dp width.
 * - Tablet landscape: 1180dp width.
 * Tablet is determined by smallest screen width >= 600dp.
 */
object ScreenProfileProvider {

    data class Profile(
        val isTablet: Boolean,
        val isPortrait: Boolean,
        val designWidthDp: Float,
    )

    /**
     * Returns profile based on current configuration.
     * Tablet: width >= 600dp (smallest screen width). Design width depends on orientation when tablet.
     */
    fun getProfile(context: Context): Profile {
        val config = context.resources.configuration
        val smallestDp = config.smallestScreenWidthDp
        /**
         * Smallest width does not change with rotation, so a tablet stays a tablet in both
         * orientations.
         */
        val isTablet = smallestDp >= 600
        /**
         * Undefined or square orientation counts as not portrait and, on a tablet, selects 1180.
         */
        val isPortrait = config.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT

        val designWidthDp = when {
            // Phones use 375 in landscape too, so the larger landscape width gives a bigger scale
            // factor.
            !isTablet -> 375f
            isPortrait -> 810f
            else -> 1180f
        }

        return Profile(isTablet = isTablet, isPortrait = isPortrait, designWidthDp = designWidthDp)
    }
}
