/*
 * Draws a filled triangle that spans the view's full width and height and points up, down, left or
 * right. The path is rebuilt from the current size and direction on every draw. Both setters
 * invalidate, so the change shows on the next frame.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

internal class TrianglePainter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Direction { UP, DOWN, LEFT, RIGHT }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // Transparent by default, so nothing shows until setFillColor is called.
        color = Color.TRANSPARENT
    }

    private val path = Path()

    private var direction: Direction = Direction.DOWN

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reset each time, or each draw would append another triangle to the reused path.
        path.reset()
        val w = width.toFloat()
        val h = height.toFloat()
        when (direction) {
            Direction.UP -> {
                // For a 20 by 10 view: apex (10, 0), base corners (0, 10) and (20, 10).
                path.moveTo(w / 2, 0f)
                path.lineTo(0f, h)
                path.lineTo(w, h)
            }

            Direction.DOWN -> {
                path.moveTo(0f, 0f)
                path.lineTo(w, 0f)
                path.lineTo(w / 2, h)
            }

            Direction.LEFT -> {
                path.moveTo(0f, h / 2)
                path.lineTo(w, 0f)
                path.lineTo(w, h)
            }

            Direction.RIGHT -> {
                path.moveTo(0f, 0f)
                path.lineTo(w, h / 2)
                path.lineTo(0f, h)
            }
        }
        path.close()
        canvas.drawPath(path, paint)
    }

    fun setDirection(direction: Direction) {
        this.direction = direction
        invalidate()
    }

    fun setFillColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }
}
