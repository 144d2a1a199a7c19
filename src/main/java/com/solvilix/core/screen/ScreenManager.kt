package com.solvilix.core.screen

import android.app.Activity
import android.view.LayoutInflater

/**
 * Hands out the layout inflater of a screen.
 */
class ScreenManager private constructor() {

    fun inflaterFor(activity: Activity): LayoutInflater = activity.layoutInflater

    companion object {
        @JvmStatic
        val instance: ScreenManager = ScreenManager()
    }
}
