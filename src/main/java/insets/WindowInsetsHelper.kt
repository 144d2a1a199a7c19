package insets

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lays a screen's content out under the system bars: the bars turn transparent when the screen is
 * fully translucent, their icons follow the theme, and the content view is padded by the insets
 * of the given types.
 */
object WindowInsetsHelper {
    fun applyWindowInsets(
        activity: Activity,
        typeMask: Int,
        needDarkTheme: Boolean = false,
        isFullTransience: Boolean = false
    ) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (isFullTransience) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !needDarkTheme
        val content = activity.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val bars = insets.getInsets(typeMask)
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }
}

fun Activity.applyWindowInsets(typeMask: Int, needDarkTheme: Boolean, isFullTransience: Boolean) =
    WindowInsetsHelper.applyWindowInsets(this, typeMask, needDarkTheme, isFullTransience)
