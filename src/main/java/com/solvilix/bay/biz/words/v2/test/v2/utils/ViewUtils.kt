package com.solvilix.bay.biz.words.v2.test.v2.utils

import android.content.Context
import android.view.View
import device.DeviceUtils

/**
 * View sizing of the v2 word test pages.
 */
object ViewUtils {

    private const val MAX_CONTENT_WIDTH_DP = 600

    /**
     * On a tablet the page's content wrapper is kept to a readable width instead of spanning the
     * whole screen; on phones it is left as laid out.
     */
    @JvmStatic
    fun adjustWrapper(context: Context, wrapper: View) {
        if (!DeviceUtils.isTablet(context)) return
        val maxWidth = (MAX_CONTENT_WIDTH_DP * context.resources.displayMetrics.density).toInt()
        val params = wrapper.layoutParams ?: return
        if (context.resources.displayMetrics.widthPixels > maxWidth) {
            params.width = maxWidth
            wrapper.layoutParams = params
        }
    }
}
