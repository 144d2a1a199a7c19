package com.solvilix.biz.base.ktx

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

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
