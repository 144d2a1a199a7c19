/*
 * Draws one ring at a time that grows and fades over a point. burst stores the centre and colour
 * and starts a 400 ms animator from 0 to 1. Each animation frame writes fraction and redraws, and
 * onDraw turns fraction into the ring's size and opacity. A new burst cancels the running
 * animator, so rings never overlap, and detaching cancels it too.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The effect layer over the board: [burst] draws a ring that widens and fades at a point, in the
 * matched card's colour.
 */
class LinkGameFxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f * resources.displayMetrics.density
    }
    private var cx = 0f
    private var cy = 0f
    /**
     * A value of 1 means idle: onDraw draws nothing until the first burst, and again after the
     * final update reaches 1.
     */
    private var fraction = 1f
    private var animator: ValueAnimator? = null

    fun burst(x: Float, y: Float, color: Int) {
        cx = x
        cy = y
        paint.color = color
        // The previous animator is cancelled first, so its listener stops writing fraction while
        // the new ring runs.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400L
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (fraction >= 1f) return
        // Opacity falls as the radius grows from 24 dp to 72 dp; at fraction 0.5 the alpha is 127
        // and the radius is 48 dp.
        paint.alpha = ((1f - fraction) * 255).toInt()
        canvas.drawCircle(cx, cy, 24f * resources.displayMetrics.density * (1f + 2f * fraction), paint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
