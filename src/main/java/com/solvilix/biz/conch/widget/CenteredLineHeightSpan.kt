/*
 * Grows a line to a target height, spreading the extra space evenly around the span's own ascent
 * and descent; shorter targets leave the metrics alone.
 */
package com.solvilix.biz.conch.widget

import android.graphics.Paint
import android.text.style.LineHeightSpan

private class CenteredLineHeightSpan(
    private val height: Int,
    private val ascent: Int,
    private val descent: Int
) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        top: Int,
        bottom: Int,
        fm: Paint.FontMetricsInt
    ) {
        val actualHeight = descent - ascent
        if (actualHeight <= 0) return
        if (height > actualHeight) {
            val extra = height - actualHeight
            // An odd extra goes below: ascent -20, descent 6, height 31 gives extra 5, so 2 above
            // and 3 below.
            val above = extra / 2
            val below = extra - above
            fm.ascent = ascent - above
            fm.top = fm.ascent
            fm.descent = descent + below
            fm.bottom = fm.descent
        }
    }
}
