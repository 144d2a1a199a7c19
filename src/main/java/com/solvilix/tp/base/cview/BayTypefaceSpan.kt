/*
 * Applies one typeface to the spanned text, for both measuring and drawing.
 */
package com.solvilix.tp.base.cview

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws the spanned [text] in [typeface]. */
class BayTypefaceSpan(val text: String, private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    /**
     * Measuring with the same typeface keeps line widths matching the drawn glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: Paint) {
        paint.typeface = typeface
    }
}
