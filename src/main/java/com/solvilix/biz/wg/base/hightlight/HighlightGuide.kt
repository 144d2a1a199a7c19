package com.solvilix.biz.wg.base.hightlight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.model2.HighlightGuideOptions
import com.solvilix.biz.wg.base.hightlight.shape.RoundRectShape

/**
 * A first-use guide over an activity: a mask of [setMaskColor] over the whole window with a hole
 * around the target of the options, and the options' tip layout under the target. A tap on it
 * moves on: the guide goes away and the next step ([setOnNext]) runs; while it is cancelable, a
 * tap outside the target only closes it. Closing it in any way tells [setOnDismissListener].
 */
class HighlightGuide private constructor(private val activity: Activity) {

    private var optionsProvider: (() -> HighlightGuideOptions)? = null
    private var maskColor = Color.parseColor("#99000000")
    private var cancelable = true
    private var onNext: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var overlay: GuideLayout? = null

    val isShowing: Boolean get() = overlay != null

    fun setOptionsProvider(provider: () -> HighlightGuideOptions): HighlightGuide = apply {
        optionsProvider = provider
    }

    fun addHighlight(provider: () -> HighlightGuideOptions): HighlightGuide = setOptionsProvider(provider)

    fun options(provider: () -> HighlightGuideOptions): HighlightGuide = setOptionsProvider(provider)

    fun setMaskColor(color: Int): HighlightGuide = apply { maskColor = color }

    fun maskColor(color: Int): HighlightGuide = setMaskColor(color)

    fun setBackgroundColor(color: Int): HighlightGuide = setMaskColor(color)

    fun setCancelable(cancelable: Boolean): HighlightGuide = apply { this.cancelable = cancelable }

    fun setOnNext(action: () -> Unit): HighlightGuide = apply { onNext = action }

    fun setOnDismissListener(action: () -> Unit): HighlightGuide = apply { onDismiss = action }

    fun onDismiss(action: () -> Unit): HighlightGuide = setOnDismissListener(action)

    /**
     * Shows the guide once; nothing happens when it shows already, the activity is closing or the
     * options name no target.
     */
    fun show() {
        if (overlay != null || activity.isFinishing) return
        val options = optionsProvider?.invoke() ?: return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val target = options.targetView ?: decor.findViewById(options.targetId) ?: return
        val layout = GuideLayout(activity, target, options)
        decor.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = layout
    }

    fun hide() {
        val layout = overlay ?: return
        overlay = null
        (layout.parent as? ViewGroup)?.removeView(layout)
        onDismiss?.invoke()
    }

    fun dismiss() = hide()

    private fun next() {
        hide()
        onNext?.invoke()
    }

    @SuppressLint("ViewConstructor")
    private inner class GuideLayout(
        context: Context,
        private val target: View,
        private val options: HighlightGuideOptions
    ) : FrameLayout(context) {

        private val hole = RectF()
        private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private val tip: View? = if (options.tipViewId != View.NO_ID) {
            LayoutInflater.from(context).inflate(options.tipViewId, this, false)
        } else null

        init {
            setWillNotDraw(false)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            isClickable = true
            tip?.let { addView(it) }
        }

        private fun updateHole() {
            val targetAt = IntArray(2)
            val selfAt = IntArray(2)
            target.getLocationInWindow(targetAt)
            getLocationInWindow(selfAt)
            val padding = options.padding
            val left = (targetAt[0] - selfAt[0] - padding.left).toFloat()
            val top = (targetAt[1] - selfAt[1] - padding.top).toFloat()
            hole.set(left, top,
                left + target.width + padding.left + padding.right,
                top + target.height + padding.top + padding.bottom)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            updateHole()
            tip?.let {
                val x = hole.left.toInt().coerceIn(0, maxOf(0, width - it.measuredWidth))
                val y = hole.bottom.toInt()
                it.layout(x, y, x + it.measuredWidth, y + it.measuredHeight)
            }
        }

        override fun onDraw(canvas: Canvas) {
            maskPaint.color = maskColor
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            (options.shape ?: RoundRectShape()).draw(canvas, hole, clearPaint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                if (hole.contains(event.x, event.y) || !cancelable) next() else hide()
            }
            return true
        }
    }

    companion object {
        fun with(activity: Activity) = HighlightGuide(activity)

        fun attach(activity: Activity) = HighlightGuide(activity)

        fun create(activity: Activity) = HighlightGuide(activity)

        fun of(activity: Activity) = HighlightGuide(activity)
    }
}
