package statusbar

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.solvilix.kit.StatusBarUtils

/** Toolbars of pages that draw under a transparent status bar. */
object StatusBarHelper {

    /** Moves the toolbar's content below the status bar. */
    fun adjustToolbar(activity: Activity, toolbar: Toolbar) {
        val height = StatusBarUtils.getStatusBarHeight(activity)
        toolbar.setPadding(toolbar.paddingLeft, toolbar.paddingTop + height, toolbar.paddingRight, toolbar.paddingBottom)
        toolbar.layoutParams?.takeIf { it.height > 0 }?.let { it.height += height }
    }
}
