/*
 * Draws a rounded-rectangle outline stroked with a four-color linear gradient whose direction
 * turns one full circle per animation cycle. The animator loops an angle from 0 to 360 at a
 * constant rate, stores it and invalidates the drawable. Each draw then rebuilds the shader from
 * that angle and the current bounds, and strokes a rectangle inset by half the stroke width. start
 * and stop act only when the animator's running state changes, and they notify the registered
 * callbacks.
 */
package com.solvilix.bay.biz.words.v2.walkman.view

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

class GradientRingDrawable(
    private val cornerRadius: Float = 40f,
    private val strokeWidth: Float = 5f,
    private val duration: Long = 4000
) : Drawable(), Animatable {

    /**
     * The same paint is reused on every frame, and draw replaces its shader each time, so alpha
     * and color filter set on it carry over between frames.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientRingDrawable.strokeWidth
    }

    private val colors = intArrayOf(
        0xFF6BBEFA.toInt(),
        0xFFA18AF8.toInt(),
        0xFFE5799D.toInt(),
        0xFFF1AC3E.toInt(),
    )

    private var angle = 0f
    private val listeners = mutableListOf<Animatable2Compat.AnimationCallback>()

    /**
     * One cycle takes the constructor's duration (4000 ms by default) and repeats without end. The
     * linear interpolator keeps the rotation speed even, so the step from 360 back to 0 shows no
     * visible jump.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = this@GradientRingDrawable.duration
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    /**
     * The gradient runs from the center outward to half the diagonal along the current angle. For
     * example, bounds of 200x100 give a radius of hypot(100, 50), about 111.8, so at angle 0 the
     * gradient ends at (cx + 111.8, cy). With CLAMP, everything on the far side of the center
     * takes the first color.
     */
    private fun updateGradientShader(bounds: Rect) {
        val cx = bounds.centerX().toFloat()
        val cy = bounds.centerY().toFloat()
        val radius = hypot(bounds.width() / 2.0, bounds.height() / 2.0).toFloat()
        val endX = cx + radius * cos(Math.toRadians(angle.toDouble())).toFloat()
        val endY = cy + radius * sin(Math.toRadians(angle.toDouble())).toFloat()
        paint.shader = LinearGradient(
            cx, cy, endX, endY,
            colors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        updateGradientShader(bounds)
        // The stroke is centered on the path, so an inset of half its width keeps the whole stroke
        // inside the bounds. With a width of 5 the inset is 2.5 on each side.
        val insetRect = RectF(
            bounds.left + strokeWidth / 2,
            bounds.top + strokeWidth / 2,
            bounds.right - strokeWidth / 2,
            bounds.bottom - strokeWidth / 2
        )
        canvas.drawRoundRect(insetRect, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Only the outline is painted and the inside stays transparent, so the drawable reports itself
     * as translucent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        // The guard stops a second start from restarting the angle and from sending duplicate
        // start callbacks.
        if (!animator.isRunning) {
            animator.start()
            listeners.forEach { it.onAnimationStart(this) }
        }
    }

    override fun stop() {
        if (animator.isRunning) {
            // cancel leaves the angle at its last value, so later draws keep that orientation.
            animator.cancel()
            listeners.forEach { it.onAnimationEnd(this) }
        }
    }

    override fun isRunning(): Boolean = animator.isRunning
}
