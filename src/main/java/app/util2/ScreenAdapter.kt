/*
 * Rescales an activity's display metrics so the screen width always counts as 360
 * density-independent units. It sets density, scaledDensity and densityDpi to match. The first
 * call captures the original density and font scale and registers a listener that refreshes
 * scaledDensity when the system font scale changes. Later calls reuse that shared state to keep
 * the user's font-scale ratio.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import logging.Logger

/**
 * Android屏幕适配
 */
object ScreenAdapter {
    /**
     * Zero means the baseline has not been captured yet; the first adaptScreen call fills it in
     * once.
     */
    private var density = 0f
    /**
     * The dpi produced by the last adaptation, used to skip activities that already carry it.
     */
    private var targetDensityDpi = 0
    private var scaledDensity = 0f

    private fun log(log: String) {
        Logger.d("ScreenAdaptUtils", log)
    }

    class ConfigChangeListener(private val application: Application) : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            log("onConfigurationChanged densityDpi:${newConfig.densityDpi}  fontScale:${newConfig.fontScale}  screenWidthDp:${newConfig.screenWidthDp}")
            if (newConfig.fontScale > 0) {
                scaledDensity = application.resources.displayMetrics.scaledDensity
            }
        }

        override fun onLowMemory() = Unit
    }

    fun adaptScreen(activity: Activity, application: Application?) {
        if (ResDrawable.shouldSkip(activity)) {
            return
        }

        // Starts as 0, so the first call always proceeds; afterwards it skips activities whose
        // metrics were already rewritten.
        if (activity.resources.displayMetrics.densityDpi == targetDensityDpi) {
            return
        }

        val displayMetrics = application?.resources?.displayMetrics ?: activity.resources.displayMetrics

        // Captures the unmodified baseline only once, so later calls never read back values this
        // method itself wrote.
        if (density == 0F) {
            density = displayMetrics.density
            scaledDensity = displayMetrics.scaledDensity
            application?.registerComponentCallbacks(ConfigChangeListener(application))
        }

        // Example: 1080 px wide gives 1080 / 360 = 3.0, and densityDpi becomes 160 * 3.0 = 480.
        val targetDensity = displayMetrics.widthPixels / 360F

        // Keeps the user's font scale: with density 2.75 and scaledDensity 3.3 (ratio 1.2), a
        // target density of 3.0 gives 3.6.
        val targetScaledDensity = targetDensity * (scaledDensity / density)
        val targetDensityDpi = (160 * targetDensity).toInt()

        this.targetDensityDpi = targetDensityDpi

        val activityDisplayMetrics = activity.resources.displayMetrics
        log(
            "activity preview==> density:${activityDisplayMetrics.density}  scaledDensity:${activityDisplayMetrics.scaledDensity}    densityDpi:${activityDisplayMetrics.densityDpi}"
        )
        activityDisplayMetrics.density = targetDensity
        activityDisplayMetrics.scaledDensity = targetScaledDensity
        activityDisplayMetrics.densityDpi = targetDensityDpi
        log(
            "setCustomDensity targetDensity:${targetDensity}    targetScaledDensity:${targetScaledDensity}     targetDensityDpi:${targetDensityDpi}"
        )
    }
}
