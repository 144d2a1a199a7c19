/*
 * Draws a rounded-rectangle outline whose two-colour gradient turns around the centre, for use as
 * an animated loading border. A repeating linear animator sweeps an angle from 0 to 360 each
 * cycle, stores it in rotation and invalidates the drawable. Each draw rebuilds the shader for
 * that angle from the current bounds, then strokes the outline. start and stop drive the animator
 * and notify the registered callbacks only when its running state actually changes.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

class GradientSpinnerDrawable(
    private val cornerRadius: Float = 16f,
    private val strokeWidth: Float = 3f,
    private val duration: Long = 4000L // 旋转周期
) : Drawable(), Animatable {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
    }

    // 渐变颜色
    private val gradientColors = intArrayOf(0xFFD5926F.toInt(), 0xFFAA96FE.toInt())

    private var rotation = 0f

    /**
     * Callbacks notified with onAnimationStart and onAnimationEnd on real start and stop
     * transitions.
     */
    private val listeners = mutableListOf<Animatable2Compat.AnimationCallback>()

    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        this.duration = duration
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { animation ->
            rotation = animation.animatedValue as Float
            invalidateSelf() // 触发重绘
        }
    }

    private fun updateGradientShader(bounds: Rect) {
        val centerX = bounds.centerX().toFloat()
        val centerY = bounds.centerY().toFloat()
        // Half the diagonal, so the gradient's end point sits as far out as the corners. For
        // 100×60 bounds this is about 58.3.
        val radius = hypot(bounds.width() / 2.0, bounds.height() / 2.0).toFloat()

        val angleInRadians = Math.toRadians(rotation.toDouble())
        // The gradient runs from the centre towards this point on a circle at the current angle.
        // At 90° it points straight below the centre, since canvas y grows downward. CLAMP holds
        // the end colours beyond both ends.
        val startX = centerX + radius * cos(angleInRadians).toFloat()
        val startY = centerY + radius * sin(angleInRadians).toFloat()

        // A new shader is created on every draw, so each frame shows the latest angle.
        paint.shader = LinearGradient(
            centerX,
            centerY,
            startX,
            startY,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        updateGradientShader(bounds)
        // Inset by half the stroke width, because the stroke is centred on the path; a 3-pixel
        // stroke gives a 1.5-pixel inset and keeps the line inside the bounds.
        val drawRect = RectF(
            bounds.left + strokeWidth / 2,
            bounds.top + strokeWidth / 2,
            bounds.right - strokeWidth / 2,
            bounds.bottom - strokeWidth / 2
        )
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint)
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        // The guard means repeated start calls neither restart the sweep nor notify the callbacks
        // twice.
        if (!animator.isRunning) {
            animator.start()
            listeners.forEach { it.onAnimationStart(this) }
        }
    }

    override fun stop() {
        if (animator.isRunning) {
            // Cancelling leaves rotation at its last value, so the outline stays at that angle.
            animator.cancel()
            listeners.forEach { it.onAnimationEnd(this) }
        }
    }
}
