/*
 * Registers ScreenshotPageListener as a global web view listener at module init on Android 14
 * (UPSIDE_DOWN_CAKE) and later, and builds the feedback runtime only after privacy is accepted.
 */
package com.solvilix.kaoyan.feedback

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import com.solvilix.biz.web.handler.DefaultWebViewListener
import initializer.ModuleInitializer

@Keep
internal class ScreenshotFeedbackInitializer : ModuleInitializer {

    override fun init(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            DefaultWebViewListener.addGlobalWebViewListener(ScreenshotPageListener::class.java)
        }
    }

    override fun initWhenPrivacyAccepted(context: Context) {
        ScreenshotFeedbackSettings.initRuntime(context)
    }
}
