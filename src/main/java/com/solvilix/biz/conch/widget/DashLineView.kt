/*
 * Dashed divider line, redrawn on every draw pass along whichever side is larger (horizontal when
 * width is at least height), with a color that can be changed at runtime.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt

/**
 * 虚线，默认横线
 * 宽高谁大画什么线，正方形时画横线
 */
class DashLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val linePaint: Paint
    private val linePath: Path

    init {
        this.linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
            // Dash and gap are 8 pixels each and not scaled by density, while the stroke width is
            // 1 dp.
            pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f)
            color = Color.parseColor("#C4C4C4")
        }

        this.linePath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        linePath.reset()
        // For example, 100×2 draws a horizontal line at y = 1, 2×100 draws a vertical line at x =
        // 1, and a square view draws a horizontal line.
        if (width >= height) {
            val y = height / 2f
            linePath.moveTo(0f, y)
            linePath.lineTo(width.toFloat(), y)
        } else {
            val x = width / 2f
            linePath.moveTo(x, 0f)
            linePath.lineTo(x, height.toFloat())
        }
        canvas.drawPath(linePath, linePaint)
    }

    /**
     * 设置虚线颜色。
     */
    fun setLineColor(@ColorInt color: Int) {
        linePaint.color = color
        // Redraws so the new color shows right away.
        invalidate()
    }
}
