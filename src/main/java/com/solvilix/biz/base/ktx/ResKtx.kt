/*
 * Resource helpers for the course pages: colours, dp and sp to pixels, the display font, image
 * loading with Glide, visibility and bold text. applyFont and fontSpan both use the display font,
 * and fall back to the default bold typeface when the font lookup returns null.
 */
package com.solvilix.biz.base.ktx

import android.content.Context
import android.graphics.Typeface
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.solvilix.kaoyan.R

fun colorOf(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/**
 * toInt drops the fraction: 1.5dp at density 3 is 4.5, which gives 4px.
 */
fun dp2px(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

/**
 * Like dp2px, but also scaled by the user's font size setting.
 */
fun sp2px(context: Context, sp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()

/** The display font of the course pages (titles and counts). */
private fun displayFont(context: Context): Typeface =
    ResourcesCompat.getFont(context, R.font.bebas_neue_bold) ?: Typeface.DEFAULT_BOLD

fun applyFont(textView: TextView) {
    textView.typeface = displayFont(textView.context)
}

fun fontSpan(context: Context): TypefaceSpan = TypefaceSpan(displayFont(context))

fun loadImage(imageView: ImageView, url: String) {
    Glide.with(imageView).load(url).into(imageView)
}

/** Shown when [visible], else gone. */
fun View.changeVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView.boldText() {
    // Passes the current typeface so that its family is kept and only bold is added.
    setTypeface(typeface, Typeface.BOLD)
}
