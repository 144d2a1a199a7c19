package statusbar

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Switches the status bar icons of an activity between dark (for light pages) and light (for dark
 * pages).
 */
class StatusBarController(private val activity: Activity) {

    /** Dark icons, for a light background. */
    fun applyLight() = setLightStatusBar(true)

    /** Light icons, for a dark background. */
    fun applyDark() = setLightStatusBar(false)

    private fun setLightStatusBar(light: Boolean) {
        val window = activity.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
