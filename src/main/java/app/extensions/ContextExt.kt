/*
 * Resolves color and drawable resource IDs against a Context through ContextCompat, first as
 * Kotlin extensions and then as static methods for Java callers. The drawable path throws rather
 * than returning null, and getDrawableOrThrow, getDrawable and toDrawable all use that same
 * throwing path, so they behave identically.
 */
package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getColorValue(@ColorRes colorRes: Int): Int {
    // ContextCompat resolves the color with the context's theme on API 23 and above.
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getDrawableOrThrow(@DrawableRes drawableRes: Int): Drawable {
    // requireNotNull throws IllegalArgumentException when ContextCompat returns no drawable for
    // the ID.
    return requireNotNull(ContextCompat.getDrawable(this, drawableRes))
}

/** The same helpers, called in the static form `ContextExt.x(context, id)`. */
object ContextExt {
    @JvmStatic
    fun getColorValue(context: Context, @ColorRes colorRes: Int): Int = context.getColorValue(colorRes)

    @JvmStatic
    fun getDrawableOrThrow(context: Context, @DrawableRes drawableRes: Int): Drawable =
        context.getDrawableOrThrow(drawableRes)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable =
        context.getDrawableOrThrow(drawableRes)

    @JvmStatic
    fun toDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable =
        context.getDrawableOrThrow(drawableRes)
}
