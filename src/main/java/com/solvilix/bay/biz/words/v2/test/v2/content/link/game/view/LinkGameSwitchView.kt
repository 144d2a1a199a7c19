/*
 * Draws a toggle switch as a rounded track with a white, shadowed knob that slides between the two
 * ends. A single progress value, from 0 (off) to 1 (on), drives both the track color, blended from
 * the off color to the brand color, and the knob position. setChecked updates the logical state,
 * then either snaps progress to the end value or runs a 200 ms animator toward it. Clicks go
 * through setChecked with animation and listener notification turned on.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import app.ui.WordsTestResources

class LinkGameSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(dp(1.5f), 0f, dp(1f), 0x2E000000)
    }
    private val trackRect = RectF()
    private val offColor =
        ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_switch_off)
    private val brandColor =
        ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_brand)

    /**
     * The view starts in the on state, with the knob at the right end and the track in the brand
     * color.
     */
    private var progress = 1f
    private var checked = true
    private var animator: ValueAnimator? = null
    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    val isChecked: Boolean
        get() = checked

    var onCheckedChange: ((Boolean) -> Unit)?
        get() = checkedChangeListener
        set(value) {
            checkedChangeListener = value
        }

    init {
        isClickable = true

        // Software rendering is used so the knob's setShadowLayer shadow is drawn;
        // hardware-accelerated canvases on older API levels ignore shadow layers on shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        setOnClickListener {
            setChecked(!checked, animate = true, notifyListener = true)
        }
    }

    fun setChecked(
        value: Boolean,
        animate: Boolean,
        notifyListener: Boolean = false,
    ) {
        // Already in the requested state with no running animator: snap progress to the end value and
        // return without calling the listener, even when notifyListener is true.
        if (checked == value && animator?.isRunning != true) {
            progress = if (value) 1f else 0f
            invalidate()
            return
        }
        checked = value
        // Cancelling leaves progress where the running animation stopped, so the new animator
        // continues from the knob's current spot.
        animator?.cancel()

        val target = if (value) 1f else 0f
        if (!animate) {
            progress = target
            invalidate()
        } else {
            // The animation starts from the current progress, not from an end value: reversing at
            // 0.4 animates 0.4 → 0 rather than 1 → 0.
            animator = ValueAnimator.ofFloat(progress, target).apply {
                duration = 200
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
        // The listener fires right away with the new value, before any animation has finished.
        if (notifyListener) {
            checkedChangeListener?.invoke(value)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 48×28 dp is only the preferred size; resolveSize lets an EXACTLY or smaller AT_MOST spec
        // from the parent win.
        val w = resolveSize(dp(48f).toInt(), widthMeasureSpec)
        val h = resolveSize(dp(28f).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        trackRect.set(0f, 0f, width.toFloat(), height.toFloat())
        trackPaint.color = blendColor(offColor, brandColor, progress)
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)

        // The knob centre is inset by a 3 dp margin plus its 11 dp radius at each end. At 48 dp
        // wide it travels 48 − 6 − 22 = 20 dp, moving from 14 dp (off) to 34 dp (on).
        val cx = dp(3f) + dp(11f) + (width - dp(3f) * 2 - 2 * dp(11f)) * progress
        canvas.drawCircle(cx, height / 2f, dp(11f), knobPaint)
    }

    private fun dp(value: Float): Float = value * density

    /**
     * Red, green and blue are interpolated separately, and alpha is forced to 0xFF, so any alpha
     * in the input colors is dropped.
     */
    private fun blendColor(c1: Int, c2: Int, ratio: Float): Int {
        val r = blendChannel(c1, c2, ratio, 16)
        val g = blendChannel(c1, c2, ratio, 8)
        val b = blendChannel(c1, c2, ratio, 0)
        return (0xFF shl 24) or (r shl 16) or (g shl 8) or b
    }

    private fun blendChannel(c1: Int, c2: Int, ratio: Float, shift: Int): Int {
        val v1 = (c1 shr shift) and 0xFF
        val v2 = (c2 shr shift) and 0xFF
        // Linear interpolation per channel: v1 = 0, v2 = 200 and ratio 0.5 give 100. The clamp
        // keeps the result within 0..255.
        return (v1 + (v2 - v1) * ratio).toInt().coerceIn(0, 255)
    }
}
