/*
 * Draws a grey pill-shaped track and fills it from the left in the theme green. The fill covers
 * the share of matched pairs that setProgress last stored, and setProgress clamps both counts
 * before it redraws.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A rounded bar that fills as pairs are matched: [setProgress] gives the matched and total pairs.
 */
class LinkGameProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E6E6E6") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#28BEA0") }
    private val rect = RectF()
    private var done = 0
    private var total = 0

    fun setProgress(done: Int, total: Int) {
        // done is clamped into 0..total, and a negative total counts as 0. For example,
        // setProgress(5, 3) stores 3 of 3, and setProgress(-1, 8) stores 0 of 8.
        this.done = done.coerceIn(0, total.coerceAtLeast(0))
        this.total = total.coerceAtLeast(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of half the height makes both ends semicircular.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // The guard skips the fill when nothing is matched and avoids dividing by a total of 0.
        if (total > 0 && done > 0) {
            // The shared rect is narrowed to the filled share; with width 300, done 2 and total 8,
            // right becomes 75.
            rect.right = width * done.toFloat() / total
            canvas.drawRoundRect(rect, radius, radius, fillPaint)
        }
    }
}
