package com.solvilix.kaoyan.home.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * ContextWrapper that overrides displayMetrics so that dp→px uses design-width scaling.
 * Design width is taken from [ScreenProfileProvider]: 375dp for phone, 810dp for tablet portrait, 1180dp for tablet landscape.
 * Use for layout inflation and for ScreenUtils.dpToPx(context, dp) so dp(8) matches 8/375 * screenWidth.
 */
class DensityContextWrapper private constructor(
    base: Context,
    private val designWidth: Float,
) : ContextWrapper(base) {

    /**
     * Lazy, so metrics are captured once from the base width on first access; a later rotation
     * does not update this wrapper.
     */
    private val wrappedResources: Resources by lazy {
        val baseResources = super.getResources()
        val displayMetrics = baseResources.displayMetrics
        val currentWidth = displayMetrics.widthPixels
        // Example: 1080 px wide with a 375 design width gives 2.88, so 8 dp becomes about 23 px.
        val targetDensity = currentWidth / designWidth

        val customDisplayMetrics = DisplayMetrics().apply {
            setTo(displayMetrics)
            density = targetDensity
            // sp values use the same width-based factor as dp.
            scaledDensity = targetDensity
            // Keeps densityDpi consistent with density: 160 × 2.88 ≈ 460.
            densityDpi = (DisplayMetrics.DENSITY_DEFAULT * targetDensity).toInt()
        }
        val customConfiguration = Configuration(baseResources.configuration).apply {
            densityDpi = customDisplayMetrics.densityDpi
        }

        // The new Resources shares the base assets but carries its own metrics and a copied
        // configuration.
        @Suppress("DEPRECATION")
        Resources(
            baseResources.assets,
            customDisplayMetrics,
            customConfiguration,
        )
    }

    override fun getResources(): Resources = wrappedResources

    companion object {
        /**
         * Wrap context to use [designWidthDp] as design width for dp→px scaling.
         */
        fun wrap(base: Context, designWidthDp: Float): Context {
            // Each call creates a new wrapper with its own lazily built Resources.
            return DensityContextWrapper(base, designWidthDp)
        }

        /**
         * Wrap context using design width from [ScreenProfileProvider] (phone 375dp, tablet portrait 810dp, tablet landscape 1180dp).
         */
        fun wrapWithDefaultDensity(base: Context): Context {
            val designWidth = ScreenProfileProvider.getProfile(base).designWidthDp
            return wrap(base, designWidth)
        }
    }
}
