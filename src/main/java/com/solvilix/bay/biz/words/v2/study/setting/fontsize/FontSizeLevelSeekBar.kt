/*
 * Draws a mark at every level position and lets the thumb drawable grow while the bar is pressed.
 * onDraw paints the marks before calling super, so the track and thumb appear over them.
 * onTouchEvent lets the SeekBar handle the touch first and then starts a scale animation. Only one
 * animator is alive at a time: each new one cancels the last, and detaching cancels it and resets
 * the scale.
 */
package com.solvilix.bay.biz.words.v2.study.setting.fontsize

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import app.res5.StudyColorIds

/**
 * 字号档位滑块，在每个档位处绘制圆点，按下时放大滑块。
 */
class FontSizeLevelSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val thumb = SeekBarThumbDrawable(context)
    /**
     * This paint is used for the level marks drawn in onDraw.
     */
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_CCCCCC_888888)
    }
    private val density = resources.displayMetrics.density
    private var animator: ValueAnimator? = null

    init {
        // max 3 gives four levels, indices 0..3.
        max = 3
        keyProgressIncrement = 1
        splitTrack = false
        background = null
        setThumb(thumb)
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        val markRadius = 4f * density
        // The range 0..max is inclusive, so four marks are drawn, one per level.
        for (index in 0..max) {
            val x = progressToX(index)
            canvas.drawCircle(x, centerY, markRadius, thumbPaint)
        }
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        when (event.actionMasked) {
            // The thumb grows only when the press was handled and the bar is enabled. Release or
            // cancel always shrinks it back.
            MotionEvent.ACTION_DOWN -> if (handled && isEnabled) {
                animateThumb(targetScale = 1.24f, duration = 120L, overshoot = true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                animateThumb(targetScale = 1f, duration = 140L, overshoot = false)
        }
        return handled
    }

    private fun animateThumb(targetScale: Float, duration: Long, overshoot: Boolean) {
        // Cancelling first prevents two animators from writing scale. Starting from the current
        // scale makes a reversal mid-animation continuous.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(thumb.scale, targetScale).apply {
            this.duration = duration
            interpolator = if (overshoot) OvershootInterpolator(1.2f) else DecelerateInterpolator()
            addUpdateListener {
                thumb.scale = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun progressToX(progress: Int): Float {
        // In RTL layouts the position is mirrored so the marks line up with the thumb.
        val displayProgress = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            max - progress
        } else {
            progress
        }
        val startX = paddingLeft.toFloat()
        val endX = (width - paddingRight).toFloat()
        // Example: width 200, padding 20 on each side and max 3. Progress 1 gives 20 + 160 × 1/3 ≈
        // 73.3, or ≈ 126.7 in RTL.
        return startX + (endX - startX) * displayProgress / max
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        // The scale is reset so a reattached bar does not show an enlarged thumb.
        thumb.scale = 1f
        super.onDetachedFromWindow()
    }

    private companion object
}
