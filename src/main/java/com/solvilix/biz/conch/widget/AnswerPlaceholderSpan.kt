/*
 * Draws a rounded box in place of a text range, with an optional answer string inside it in bold.
 * getSize reports the box width: the answer's width plus padding on both sides, or minWidth. When
 * asked for font metrics, getSize also pads the line's ascent and descent so the box height fits.
 * draw calls getSize again for the width and centres the box on the surrounding text's vertical
 * midpoint. All sizes are converted once at construction from the given view's display metrics.
 */
package com.solvilix.biz.conch.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.util.TypedValue
import android.view.View
import util.MathUtils

/**
 * placeholder
 */
internal class AnswerPlaceholderSpan(
    view: View,
    private val answer: String,
    private val showAnswer: Boolean
) : ReplacementSpan() {

    private val bounds = RectF()
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFD4DEF8.toInt() }
    private val answerPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            view.resources.displayMetrics
        )
        isFakeBoldText = true
        color = 0xFF010101.toInt()
    }

    private val height: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        26f,
        view.resources.displayMetrics
    ).toInt()

    private val minWidth: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        33f,
        view.resources.displayMetrics
    ).toInt()

    private val textPadding: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        6f,
        view.resources.displayMetrics
    ).toInt()

    private val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4f,
        view.resources.displayMetrics
    )

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val w = getSize(paint, text, start, end, null)
        val metrics = paint.fontMetrics
        // y is the baseline and ascent is negative, so this is the text's vertical centre. For
        // example, baseline 100, ascent -40 and descent 10 give cy 85.
        val cy = y + (metrics.ascent + metrics.descent) / 2

        // The box is centred on cy. The line's room for it comes from the metrics that getSize
        // widened.
        val halfHeight = height / 2f
        bounds.set(x, cy - halfHeight, x + w, cy + halfHeight)

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bgPaint)

        if (showAnswer && answer.isNotEmpty()) {
            val answerMetrics = answerPaint.fontMetrics
            // The answer is drawn from this baseline so that its own glyphs centre on cy, which is
            // also the box's centre.
            val baseline = cy - (answerMetrics.ascent + answerMetrics.descent) / 2
            canvas.drawText(answer, x + textPadding, baseline, answerPaint)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        if (fmi != null) {
            val h = paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent
            // The spare height is split evenly above and below the text. For example, a 78px box
            // with 50px text gives (78 - 50) / 2 = 14px on each side; integer division drops an
            // odd pixel.
            val margin = MathUtils.atLeast((height - h) / 2, 0)
            fmi.ascent = paint.fontMetricsInt.ascent - margin
            // top and bottom are set equal to ascent and descent, so the line gets no extra room
            // beyond the padded text.
            fmi.top = fmi.ascent
            fmi.descent = paint.fontMetricsInt.descent + margin
            fmi.bottom = fmi.descent
        }

        // For example, an answer measuring 40px with 18px padding gives 40 + 36 = 76px. When the
        // answer is hidden or empty, the width is minWidth.
        return MathUtils.atLeast(
            when {
                showAnswer && answer.isNotEmpty() -> answerPaint.measureText(answer)
                    .toInt() + 2 * textPadding
                else -> minWidth
            }, minWidth
        )
    }
}
