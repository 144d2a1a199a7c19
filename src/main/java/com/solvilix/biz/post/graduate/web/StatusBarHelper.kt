package com.solvilix.biz.post.graduate.web

import android.app.Activity
import android.graphics.Color
import android.view.View
import screen.ScreenUtils

/**
 * The status bar of a web page that asks for it: immersive (the page draws under a transparent
 * bar), the primary style (dark icons for a light page) or the secondary (light icons).
 */
class StatusBarHelper(private val activity: Activity) {

    fun enterImmersiveMode() {
        activity.window.statusBarColor = Color.TRANSPARENT
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun applyPrimaryStyle() = ScreenUtils.setLightStatusBar(activity, true)

    fun applySecondaryStyle() = ScreenUtils.setLightStatusBar(activity, false)
}
