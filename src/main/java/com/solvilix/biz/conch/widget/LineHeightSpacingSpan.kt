/*
 * Makes each line it covers a fixed pixel height by rewriting the line's font metrics around a
 * stored ascent and descent, with the extra space split between top and bottom. Lines that are
 * already tall enough are left unchanged.
 */
package com.solvilix.biz.conch.widget

import android.graphics.Paint
import android.text.style.LineHeightSpan

class LineHeightSpacingSpan(
    private val lineHeight: Int,
    private val ascent: Int,
    private val descent: Int
) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        val h = descent - ascent
        // A zero or inverted height means the stored metrics are unusable, so the line keeps its
        // own metrics.
        if (h <= 0) {
            return
        }
        if (lineHeight > h) {
            val expand = lineHeight - h
            val ntop = expand / 2
            // An odd extra pixel goes below the text. For example, expand 7 gives 3 above and 4
            // below.
            val nbottom = expand - ntop
            fm.ascent = ascent - ntop
            fm.top = fm.ascent
            fm.descent = descent + nbottom
            fm.bottom = fm.descent
        }
    }

}
