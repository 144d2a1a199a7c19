/*
 * Turns GradientColor strings into ARGB ints and applies them as a left-to-right gradient on a
 * view's existing GradientDrawable background. parseColor tries the rgba(r, g, b, a) form first,
 * then Color.parseColor, and returns 0 when both fail.
 */
package com.solvilix.kaoyan.home.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.solvilix.kaoyan.home.api.GradientColor

object GradientHelper {
    private fun parseRgbaColor(colorString: String): Int? {
        // runCatching turns any number-format exception into null, and each early return null
        // exits parseRgbaColor directly.
        return runCatching {
            val inner = colorString
                .substringAfter('(')
                .substringBeforeLast(')')
            val parts = inner.split(',').map { it.trim() }
            if (parts.size != 4) return null
            val r = parts[0].toInt()
            val g = parts[1].toInt()
            val b = parts[2].toInt()
            val a = parts[3].toFloat()
            if (r !in 0..255 || g !in 0..255 || b !in 0..255 || a !in 0f..1f) return null
            // Alpha is rounded to nearest: a = 0.5 gives (127.5 + 0.5).toInt() = 128.
            val alpha = (a * 255f + 0.5f).toInt().coerceIn(0, 255)
            Color.argb(alpha, r, g, b)
        }.getOrNull()
    }

    fun applyGradient(view: View, gradientColor: GradientColor) {
        val startColor = parseColor(gradientColor.start)
        val endColor = parseColor(gradientColor.end)

        // mutate() keeps the new colors off drawables that share this state; a missing background
        // or one that is not a GradientDrawable is left unchanged.
        val background = view.background?.mutate() as? GradientDrawable
        if (background != null) {
            background.colors = intArrayOf(startColor, endColor)
            background.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    fun parseColor(colorString: String): Int {
        val trimmed = colorString.trim()
        if (trimmed.startsWith("rgba", ignoreCase = true)) {
            parseRgbaColor(trimmed)?.let { return it }
        }
        // 0 is fully transparent, so an unparsable string makes that end of the gradient
        // invisible.
        return runCatching { Color.parseColor(trimmed) }.getOrElse { 0 }
    }
}
