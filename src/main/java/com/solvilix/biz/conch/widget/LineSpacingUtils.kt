/*
 * Extension that gives a TextView's text one LineHeightSpacingSpan, making each line textSize
 * times the multiplier in pixels, built from the paint's current ascent and descent. Font padding
 * is switched off first, even when a non-positive multiplier makes the function return early.
 */
package com.solvilix.biz.conch.widget

import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import kotlin.math.roundToInt

fun TextView.applyLineSpacing(lineSpacingMultiplier: Float) {
    includeFontPadding = false
    if (lineSpacingMultiplier <= 0) {
        return
    }
    val cs = text ?: return
    val ssb = SpannableString(cs)
    // Earlier spans of this type are removed so that repeated calls replace the line height
    // instead of stacking spans.
    ssb.getSpans(0, ssb.length, LineHeightSpacingSpan::class.java).forEach { ssb.removeSpan(it) }
    if (ssb.isNotEmpty() && textSize > 0) {
        val metrics = paint.fontMetricsInt
        // For example, textSize 48px with multiplier 1.5 gives 72px lines.
        ssb.setSpan(
            LineHeightSpacingSpan(
                (textSize * lineSpacingMultiplier).roundToInt(),
                metrics.ascent,
                metrics.descent
            ),
            0,
            ssb.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    // The text is reassigned so the TextView lays out again with the new spans; this also happens
    // for empty text.
    text = ssb
}
