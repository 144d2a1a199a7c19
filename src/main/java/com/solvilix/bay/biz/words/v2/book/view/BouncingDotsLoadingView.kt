/*
 * Draws three filled dots side by side and bounces them upward in a staggered loop while the view
 * is shown. startAnimation builds one infinite ValueAnimator per dot. Each animator's value writes
 * that dot's vertical offset and invalidates, and onDraw adds the offsets to the centre line.
 * Attaching or becoming visible starts the loop, while detaching or hiding cancels it and drops
 * the dots back to rest. Size setters trigger a new layout, but duration, delay and bounce height
 * are read only when the animators are next built.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * 三个小球的上下跳动loading
 */
class BouncingDotsLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 球的大小，可调
    private var dotRadius: Float = 12f

    // 球之间的间距，可调
    private var dotSpacing: Float = 16f

    /**
     * The hex literal is a Long because it exceeds Int range, so toInt keeps its 32-bit ARGB bits.
     * dotPaint reads this value in its initializer, so this property must stay declared above it.
     */
    private var dotColor: Int =0xFF4ECDC4.toInt()

    // 球弹跳的高度，可调
    private var bounceHeight: Float = 30f

    fun setDotRadius(value: Float) {
        dotRadius = value
        requestLayout()
    }

    fun setDotSpacing(value: Float) {
        dotSpacing = value
        requestLayout()
    }

    fun setDotColor(value: Int) {
        dotColor = value
        dotPaint.color = value
        invalidate()
    }

    fun setBounceHeight(value: Float) {
        bounceHeight = value
        requestLayout()
    }


    // 动画时长
    private var animationDuration: Long = 600L

    // 延迟启动时长
    private var animationDelay: Long = 150L

    fun setAnimationDuration(value: Long) {
        animationDuration = value
    }

    fun setAnimationDelay(value: Long) {
        animationDelay = value
    }

    private var dot1Offset: Float = 0f
    private var dot2Offset: Float = 0f
    private var dot3Offset: Float = 0f
    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = dotColor
    }

    private val animators = mutableListOf<ValueAnimator>()

    /**
     * Values run from 0 to -bounceHeight and back, so a dot rises above its rest line. startDelay
     * only offsets the first cycle, which keeps the three dots out of phase on every repeat.
     */
    private fun createBounceAnimator(delay: Long, onUpdate: (Float) -> Unit): ValueAnimator {
        return ValueAnimator.ofFloat(0f, -bounceHeight, 0f).apply {
            duration = animationDuration
            startDelay = delay
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation -> onUpdate(animation.animatedValue as Float) }
        }
    }

    fun startAnimation() {
        // Stopping first keeps the attach and visibility callbacks from stacking duplicate
        // animators.
        stopAnimation()

        val anim1 = createBounceAnimator(0) { dot1Offset = it; invalidate() }
        val anim2 = createBounceAnimator(animationDelay) { dot2Offset = it; invalidate() }
        val anim3 = createBounceAnimator(animationDelay * 2) { dot3Offset = it; invalidate() }

        animators.add(anim1)
        animators.add(anim2)
        animators.add(anim3)
        anim1.start()
        anim2.start()
        anim3.start()
    }

    fun stopAnimation() {
        animators.forEach { it.cancel() }
        animators.clear()
        dot1Offset = 0f
        dot2Offset = 0f
        dot3Offset = 0f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2f
        val centerX = width / 2f
        // 三个球整体水平居中
        val dot1X = centerX - dotRadius * 2 - dotSpacing
        val dot2X = dot1X + dotRadius * 2 + dotSpacing
        val dot3X = dot2X + dotRadius * 2 + dotSpacing
        canvas.drawCircle(dot1X, centerY + dot1Offset, dotRadius, dotPaint)
        canvas.drawCircle(dot2X, centerY + dot2Offset, dotRadius, dotPaint)
        canvas.drawCircle(dot3X, centerY + dot3Offset, dotRadius, dotPaint)
    }

    // 控制整体高度，确保 bounceHeight 生效
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The defaults give a width of 2*16+6*12=104 and a height of 2*12+2*30=84. The doubled
        // bounce height leaves the centred dots room to rise 30 without clipping.
        val desiredWidth = (dotSpacing * 2 + dotRadius * 6).toInt()
        val desiredHeight = (dotRadius * 2 + bounceHeight * 2).toInt()
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) startAnimation() else stopAnimation()
    }
}
