package cover

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * A strip over the status bar area of a screen whose content draws behind the bars, in the colour
 * of what is shown under it. A transparent colour removes the strip.
 */
object NightCover {
    private const val TAG = "night_cover"

    @JvmStatic
    @JvmOverloads
    fun applyCover(activity: Activity, scrimColor: Int = Color.TRANSPARENT, interceptTouch: Boolean = false) {
        val decor = activity.window.decorView as ViewGroup
        val old = decor.findViewWithTag<View>(TAG)
        if (scrimColor == Color.TRANSPARENT) {
            old?.let { decor.removeView(it) }
            return
        }
        val top = ViewCompat.getRootWindowInsets(decor)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        val cover = old ?: View(activity).also {
            it.tag = TAG
            decor.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, top))
        }
        cover.setBackgroundColor(scrimColor)
        // A clickable strip takes the taps there, so they don't reach the content under it.
        cover.isClickable = interceptTouch
    }
}
