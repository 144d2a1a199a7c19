package com.solvilix.biz.base.ktx

import android.content.Context
import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import com.solvilix.kaoyan.R

/** A title: bold, in the theme's primary text colour. */
fun TextView.applyTitleStyle() {
    setTypeface(typeface, Typeface.BOLD)
    applyThemeTextColor(android.R.attr.textColorPrimary)
}

/** Body text in the theme's primary text colour. */
fun TextView.applyPrimaryStyle() {
    applyThemeTextColor(android.R.attr.textColorPrimary)
}

/** Supporting text in the theme's secondary text colour. */
fun TextView.applySecondaryStyle() {
    applyThemeTextColor(android.R.attr.textColorSecondary)
}

/** Keeps the current colour when the theme doesn't define [attr]. */
private fun TextView.applyThemeTextColor(attr: Int) {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attr, value, true)) return
    if (value.resourceId != 0) {
        setTextColor(context.getColorStateList(value.resourceId))
    } else {
        setTextColor(value.data)
    }
}

/** The colour of the words that a tip stresses, such as a book's name. */
fun Context.emphasisTextSpan(): CharacterStyle = ForegroundColorSpan(getColorCompat(R.color.biz_tp_words_color_00aeb3))

/** The colour of a tip's plain words. */
fun Context.normalTextSpan(): CharacterStyle = ForegroundColorSpan(getColorCompat(R.color.color_666666))

/** A list row's main text, in the theme's primary text colour and the words pages' text typeface. */
fun TextView.applyContentStyle() {
    applyPrimaryStyle()
    TextStyles.applyTypeface(this)
}

object TextStyles {

    /** Sets the words pages' text typeface. */
    fun applyTypeface(textView: TextView) {
        textView.typeface = SpanFactory.loadTypeface(textView.context, SpanFactory.TEXT_FONT)
    }
}
