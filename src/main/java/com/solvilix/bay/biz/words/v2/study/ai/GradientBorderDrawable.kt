/*
 * Draws a rounded-rectangle outline whose stroke is painted with a linear gradient along a given
 * angle, used by AskAiPopupManager as the highlight border. The shader is rebuilt from the current
 * bounds on every draw, and alpha and color filter go to the single stroke paint.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

internal class GradientBorderDrawable(
    private val cornerRadius: Float,
    private val strokeWidth: Float,
    private val gradientAngle: Float,
) : Drawable() {

    companion object {
        private val pinkGradientColors = intArrayOf(0xFF6BBEFA.toInt(), 0xFFA18AF8.toInt())
        private val amberGradientColors = intArrayOf(0xFFE5799D.toInt(), 0xFFF1AC3E.toInt())
        private val blueGradientColors = intArrayOf(0xFF4ECDC4.toInt(), 0xFF44A08D.toInt())
        private val warmGradientColors = intArrayOf(0xFFFF6B6B.toInt(), 0xFFFFD93D.toInt(), 0xFF4ECDC4.toInt())
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientBorderDrawable.strokeWidth
    }

    /**
     * Used unless the four-argument constructor supplies its own array.
     */
    private var gradientColors: IntArray = intArrayOf(
        0xFF6BBEFA.toInt(),
        0xFFA18AF8.toInt(),
        0xFFE5799D.toInt(),
        0xFFF1AC3E.toInt(),
    )

    constructor(
        cornerRadius: Float,
        strokeWidth: Float,
        gradientAngle: Float,
        gradientColors: IntArray,
    ) : this(cornerRadius, strokeWidth, gradientAngle) {
        // Runs after the primary constructor, replacing the default colours before any draw.
        this.gradientColors = gradientColors
    }

    private fun updateShader(bounds: Rect) {
        val centerX = bounds.centerX().toFloat()
        val centerY = bounds.centerY().toFloat()
        // The gradient starts at the centre and reaches one half-diagonal along the angle; bounds
        // of 200x100 give hypot(100, 50) ≈ 111.8, so at angle 0 it ends 111.8 px right of centre.
        val radius = hypot(bounds.width() / 2.0, bounds.height() / 2.0).toFloat()
        val endX = centerX + cos(Math.toRadians(gradientAngle.toDouble())).toFloat() * radius
        val endY = centerY + sin(Math.toRadians(gradientAngle.toDouble())).toFloat() * radius
        // Null positions spread the colours evenly; CLAMP extends the end colours, so at angle 0
        // everything left of centre takes the first colour.
        strokePaint.shader = LinearGradient(
            centerX,
            centerY,
            endX,
            endY,
            gradientColors,
            null,
            Shader.TileMode.CLAMP,
        )
    }

    override fun draw(canvas: Canvas) {
        // Rebuilding here picks up bounds changes without overriding onBoundsChange.
        updateShader(bounds)
        // A stroke is centred on its path, so the rect is inset by half the width to keep it
        // inside the bounds: a 6 px stroke gives a 3 px inset.
        val half = strokeWidth / 2f
        val rect = RectF(
            bounds.left + half,
            bounds.top + half,
            bounds.right - half,
            bounds.bottom - half,
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
    }

    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
