/*
 * Keeps the screenshot feedback on/off switch in private shared preferences and holds a single
 * ScreenshotRuntime. initRuntime must run once on API 34 or later before runtime is non-null.
 * Toggling the switch then posts a registration refresh to that runtime's handler.
 */
package com.solvilix.kaoyan.feedback

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build

object ScreenshotFeedbackSettings {
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        preferences(context).getBoolean("enabled", true)

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        preferences(context).edit().putBoolean("enabled", enabled).apply()
        // Below API 34 initRuntime never creates a runtime, so only the preference is written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
        runtime?.handler?.post { stopRuntime() }
    }

    var runtime: ScreenshotRuntime? = null
        private set

    private fun preferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("screenshot_feedback", Context.MODE_PRIVATE)

    private fun stopRuntime() {
        runtime?.refreshRegistrations()
    }

    fun initRuntime(context: Context) {
        // Repeated calls keep the first runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || runtime != null) return
        runtime = ScreenshotRuntime(context.applicationContext as Application)
    }
}
