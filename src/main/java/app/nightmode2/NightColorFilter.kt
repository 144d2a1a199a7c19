package app.nightmode2

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/**
 * Darkens images and button drawables for the night theme by multiplying them with a mid grey.
 */
class NightColorFilter : PorterDuffColorFilter(NIGHT_DIM, PorterDuff.Mode.MULTIPLY) {
    companion object {
        val NIGHT_DIM = Color.rgb(0x99, 0x99, 0x99)
    }
}
