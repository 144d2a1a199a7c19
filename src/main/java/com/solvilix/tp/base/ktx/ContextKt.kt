/*
 * Gathers small Context helpers that forward to density, resource, preference and dialog
 * utilities. The only state is a file-level map that caches fonts loaded from assets.
 */
package com.solvilix.tp.base.ktx

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import density.DensityUtil as DensityUtils
import prefs.PrefsHelper
import java.lang.ref.WeakReference
import dialog.AlertDialogs

fun Context.dpToPx(dp: Float) = DensityUtils.dp2px(this, dp)
fun Context.spToPx(sp: Float) = DensityUtils.sp2px(this, sp)
fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)
/**
 * requireNotNull throws IllegalArgumentException when ContextCompat returns null for the id.
 */
fun Context.getDrawableOrThrow(@DrawableRes id: Int): Drawable = requireNotNull(ContextCompat.getDrawable(this, id))

/**
 * Weak references let the garbage collector reclaim a Typeface that is no longer used elsewhere.
 * The map entry then stays, but its get() returns null, which makes loadTypeface load the font
 * again.
 */
private val typefaceCache = mutableMapOf<String, WeakReference<Typeface>>()
/**
 * font is a file name under the assets folder tp_base/fonts/, so passing a.ttf loads
 * tp_base/fonts/a.ttf. If createFromAsset throws, nothing is cached.
 */
fun Context.loadTypeface(font: String): Typeface {
    val reference = typefaceCache[font]
    return if (reference?.get() != null) {
        requireNotNull(reference.get())
    } else {
        val typeface = Typeface.createFromAsset(assets, "tp_base/fonts/$font")
        typefaceCache[font] = WeakReference(typeface)
        typeface
    }
}

fun Context.getBooleanPref(key: String): Boolean {
    return PrefsHelper.getBoolean(this, key, false)
}

fun Context.getBooleanPrefOr(key: String, defaultValue: Boolean): Boolean {
    return PrefsHelper.getBoolean(this, key, defaultValue)
}

fun Context.putBooleanPref(key: String, value: Boolean): Boolean {
    return PrefsHelper.putBoolean(this, key, value)
}

fun Context.showConfirmDialog(
    title: String = "", content: String = "",
    negativeText: String = "取消", positiveText: String = "确定", cancelable: Boolean = false,
    onNeutralClick: (() -> Unit)? = null, onPositiveClick: (() -> Unit)? = null
) {
    // The negative button triggers onNeutralClick. A null callback means its button runs no extra
    // code.
    AlertDialogs.create(this)
        .setTitle(title)
        .setMessage(content)
        .setNegativeButton(
            negativeText
        ) { _, _ ->
            onNeutralClick?.invoke()
        }
        .setPositiveButton(
            positiveText
        ) { _, _ ->
            onPositiveClick?.invoke()
        }
        .setCancelable(cancelable)
        .create().show()
}
