/*
 * Replaces a span's text with a translucent gray rounded box, 55 by 20 dp with 4 dp corners,
 * centered on the line's vertical middle. It widens the line metrics so the line is at least as
 * tall as the box. The covered text itself is never drawn.
 */
package com.solvilix.biz.conch.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import android.util.TypedValue
import android.view.View

internal class RoundRectSpan(view: View) : ReplacementSpan() {
    private val paint: Paint
    private val bounds = RectF()
    private val width: Int
    private val height: Int
    private val radius: Float

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(0x80D8D8D8.toInt())

        val metrics = view.getResources().getDisplayMetrics()
        width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f, metrics).toInt()
        height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, metrics).toInt()
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // This y shadows the baseline parameter, so the box centers on the midpoint between the
        // line's top and bottom.
        val y = (top + bottom) / 2f
        bounds.set(x, y - height / 2f, x + width, y + height / 2f)
        canvas.drawRoundRect(bounds, radius, radius, this.paint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (fm != null) {
            val fontHeight: Int = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent
            // With a 40 px box and a 30 px font, offset is 5 on each side; fonts taller than the
            // box give 0.
            val offset: Int = ((height - fontHeight) / 2).coerceAtLeast(0)
            fm.ascent = paint.getFontMetricsInt().ascent - offset
            fm.top = fm.ascent
            fm.descent = paint.getFontMetricsInt().descent + offset
            fm.bottom = fm.descent
        }
        return width
    }
}
