package haptics

import android.content.Context
import android.os.Vibrator

/** Short vibrations for taps on the study cards. */
object VibrateHelper {
    @Suppress("DEPRECATION")
    fun vibrate(context: Context, millis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) vibrator.vibrate(millis)
    }
}
