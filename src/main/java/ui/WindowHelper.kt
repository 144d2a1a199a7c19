package ui

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat

/** The window defaults of a screen that plays video: a translucent format, so that the video surface shows. */
object WindowHelper {
    fun applyDefaults(context: Context) {
        (context as? Activity)?.window?.setFormat(PixelFormat.TRANSLUCENT)
    }
}
