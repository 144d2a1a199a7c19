package speedsetting

import android.content.Context

/**
 * Whether the current book learns at the accelerated pace: set once the speed-words dialog has
 * filtered the user's easy words out of the book, shown in the desk's header.
 */
object SpeedSetting {
    private const val PREFS = "speed_setting"
    private const val KEY_ACCELERATED = "accelerated"

    @JvmStatic
    fun isAccelerated(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ACCELERATED, false)

    @JvmStatic
    fun setAccelerated(context: Context, accelerated: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACCELERATED, accelerated).apply()
    }
}
