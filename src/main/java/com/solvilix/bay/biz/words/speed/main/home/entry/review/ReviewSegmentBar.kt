/*
 * Draws a pill-shaped bar split into colored segments, one per entry of a DurationStats, colored
 * by the entry's index in the shared table. setProgress stores the stats and invalidates. onDraw
 * then asks the stats to allocate the view width into segment lengths and fills them left to right
 * inside a rounded clip.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.review

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.quota.DurationStats

class ReviewSegmentBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        /**
         * TotalReviewProgressView reuses this table for its legend markers; allocate must return
         * no more entries than there are colors, or the lookup in onDraw throws.
         */
        val colors = intArrayOf(
            Color.rgb(0xFF, 0x95, 0x00),
            Color.rgb(0x9A, 0xDF, 0xD4),
            Color.rgb(0x19, 0xC9, 0x9B),
            Color.rgb(0x07, 0x52, 0x3F),
        )
    }


    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()
    private var progress: DurationStats? = null


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val progress = this.progress ?: return
        if (progress.isZero()) return

        // The second argument is twice the display density, i.e. 2dp in pixels.
        val weight = progress.allocate(width.toFloat(), resources.displayMetrics.density * 2f)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, height / 2f, height.toFloat() / 2, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(path)
        var left = 0f
        for ((position, value) in weight.withIndex()) {
            // Entries of zero width neither draw nor advance left, yet each color still follows
            // its entry's index.
            if (value > 0) {
                paint.color = colors[position]
                canvas.drawRect(left, 0f, left + value, height.toFloat(), paint)
                left += value
            }
        }
        canvas.restoreToCount(save)
    }

    fun setProgress(value: DurationStats) {
        progress = value
        invalidate()
    }
}
