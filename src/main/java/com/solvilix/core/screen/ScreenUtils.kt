package com.solvilix.core.screen

import android.content.Context

object ScreenUtils {
    /**
     * Whether the screen is at least [widthPx] pixels wide.
     */
    @JvmStatic
    fun isWidthAtLeast(context: Context, widthPx: Int): Boolean =
        context.resources.displayMetrics.widthPixels >= widthPx
}
