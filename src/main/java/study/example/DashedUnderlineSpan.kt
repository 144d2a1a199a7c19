/*
 * Draws a dashed line under the text covered by this span, one segment per laid-out line, offset
 * from the baseline by baselineOffset.
 */
package study.example

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineBackgroundSpan
import androidx.annotation.ColorInt

class DashedUnderlineSpan(
    @ColorInt color: Int,
    strokeWidth: Float,
    dashOn: Float,
    dashOff: Float,
    private val baselineOffset: Float
) : LineBackgroundSpan {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.color = color
        this.strokeWidth = strokeWidth
        pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
    }

    override fun drawBackground(canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int
    , end: Int, lineNumber: Int) {
        val spanned = text as? Spanned ?: return
        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)
        if (spanStart < 0 || spanEnd <= spanStart) {
            return
        }
        val segStart = maxOf(spanStart, start)
        val segEnd = minOf(spanEnd, end)
        if (segEnd <= segStart) {
            return
        }
        // Both x positions are measured from the line's start with the text paint and then shifted
        // by left.
        val xStart = left + paint.measureText(text, start, segStart)
        val xEnd = left + paint.measureText(text, start, segEnd)
        if (xEnd <= xStart) {
            return
        }
        // Canvas y grows downward, so a positive offset puts the line below the baseline.
        val y = baseline + baselineOffset
        canvas.drawLine(xStart, y, xEnd, y, linePaint)
    }
}
