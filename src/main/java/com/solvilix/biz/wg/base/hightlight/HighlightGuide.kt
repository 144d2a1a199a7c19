/*
 * Shows a full-window overlay over the activity's decor view. Providers are called only in show,
 * so each option is read at that moment; an option whose target view cannot be found is dropped.
 * GuideLayout computes each hole in onLayout from the target's window position plus padding and
 * places the option's tip next to it. onDraw paints the mask in a software layer and clears each
 * hole with the option's shape. overlay is non-null exactly while the guide is shown.
 */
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
 * around the target of each of its options, and each option's tip layout under its target (above it
 * where the window has no room below). A tap on it moves on: the guide goes away and the next step
 * ([setOnNext]) runs; while it is cancelable, a tap outside the targets only closes it. Closing it
 * in any way tells [setOnDismissListener].
 */
class HighlightGuide private constructor(private val activity: Activity) {

    /**
     * Providers run in show; setOptionsProvider replaces the list and addHighlight appends, and
     * list order sets the order of holes and tips.
     */
    private val providers = mutableListOf<() -> HighlightGuideOptions>()
    private var maskColor = Color.parseColor("#99000000")
    private var cancelable = true
    private var onNext: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var overlay: GuideLayout? = null

    /**
     * True from a successful show until hide.
     */
    val isShowing: Boolean get() = overlay != null

    /** Makes [provider] the guide's only option. */
    fun setOptionsProvider(provider: () -> HighlightGuideOptions): HighlightGuide = apply {
        // Also drops options added before through addOptions or addHighlight.
        providers.clear()
        providers.add(provider)
    }

    fun optionsProvider(provider: () -> HighlightGuideOptions): HighlightGuide = setOptionsProvider(provider)

    fun options(provider: () -> HighlightGuideOptions): HighlightGuide = setOptionsProvider(provider)

    /** Adds one more target to the guide. */
    fun addHighlight(provider: () -> HighlightGuideOptions): HighlightGuide = apply { providers.add(provider) }

    fun addOption(provider: () -> HighlightGuideOptions): HighlightGuide = addHighlight(provider)

    fun addOptions(options: List<HighlightGuideOptions>): HighlightGuide = apply {
        // Each fixed option is wrapped in a provider that returns it, so it goes through show like
        // the others.
        options.forEach { option -> providers.add { option } }
    }

    fun setMaskColor(color: Int): HighlightGuide = apply { maskColor = color }

    fun maskColor(color: Int): HighlightGuide = setMaskColor(color)

    fun setBackgroundColor(color: Int): HighlightGuide = setMaskColor(color)

    fun backgroundColor(color: Int): HighlightGuide = setMaskColor(color)

    fun setCancelable(cancelable: Boolean): HighlightGuide = apply { this.cancelable = cancelable }

    fun setOnNext(action: () -> Unit): HighlightGuide = apply { onNext = action }

    fun setOnDismissListener(action: () -> Unit): HighlightGuide = apply { onDismiss = action }

    fun onDismiss(action: () -> Unit): HighlightGuide = setOnDismissListener(action)

    /**
     * Shows the guide once; nothing happens when it shows already, the activity is closing or no
     * option names a target on the screen.
     */
    fun show() {
        // A second show while the guide is shown does nothing; after hide, show runs again and
        // calls the providers afresh.
        if (overlay != null || activity.isFinishing) return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val targets = providers.map { it() }.mapNotNull { options ->
            val target: View? = options.targetView ?: decor.findViewById(options.targetId)
            target?.let { Target(it, options) }
        }
        // When no target is found, nothing is added and onDismiss is not called.
        if (targets.isEmpty()) return
        val layout = GuideLayout(activity, targets)
        // Added last to the decor view, so it draws over the content.
        decor.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = layout
    }

    fun hide() {
        val layout = overlay ?: return
        // Cleared before removal and the callback, so a second hide does nothing and onDismiss may
        // call show again.
        overlay = null
        (layout.parent as? ViewGroup)?.removeView(layout)
        onDismiss?.invoke()
    }

    fun dismiss() = hide()

    private fun next() {
        // Because hide runs first, onDismiss fires before onNext, and onNext can show another
        // guide.
        hide()
        onNext?.invoke()
    }

    private class Target(val view: View, val options: HighlightGuideOptions) {
        val hole = RectF()
        var tip: View? = null
    }

    @SuppressLint("ViewConstructor")
    private inner class GuideLayout(
        context: Context,
        private val targets: List<Target>
    ) : FrameLayout(context) {

        private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            setWillNotDraw(false)
            // CLEAR erases pixels in this view's own offscreen bitmap, which holds only the mask,
            // so the content beneath shows through the holes.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            isClickable = true
            for (target in targets) {
                // A tip is inflated with this view as parent for its layout params; onLayout later
                // moves it to its target.
                if (target.options.tipViewId != View.NO_ID) {
                    target.tip = LayoutInflater.from(context).inflate(target.options.tipViewId, this, false)
                    addView(target.tip)
                }
            }
        }

        private fun updateHole(target: Target) {
            val targetAt = IntArray(2)
            val selfAt = IntArray(2)
            target.view.getLocationInWindow(targetAt)
            getLocationInWindow(selfAt)
            val padding = target.options.padding
            // Example: target 100x50 at window (40, 300), overlay at (0, 0), padding 8 on every
            // side gives a hole from (32, 292) to (148, 358).
            val left = (targetAt[0] - selfAt[0] - padding.left).toFloat()
            val top = (targetAt[1] - selfAt[1] - padding.top).toFloat()
            target.hole.set(left, top,
                left + target.view.width + padding.left + padding.right,
                top + target.view.height + padding.top + padding.bottom)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // super lays the tips out by FrameLayout's rules first; the loop then moves each tip
            // to its hole.
            super.onLayout(changed, left, top, right, bottom)
            for (target in targets) {
                updateHole(target)
                target.tip?.let {
                    // x starts at the hole's left edge and is clamped so the tip stays inside the
                    // overlay; a tip wider than the overlay goes to 0.
                    val x = target.hole.left.toInt().coerceIn(0, maxOf(0, width - it.measuredWidth))
                    val below = target.hole.bottom.toInt()
                    // Example: overlay height 1000, hole bottom 900 and tip height 200 give 1100 >
                    // 1000, so y is the hole's top minus 200, or 0 if that is negative.
                    val y = if (below + it.measuredHeight <= height) below
                            else maxOf(0, target.hole.top.toInt() - it.measuredHeight)
                    it.layout(x, y, x + it.measuredWidth, y + it.measuredHeight)
                }
            }
        }

        override fun onDraw(canvas: Canvas) {
            maskPaint.color = maskColor
            // The whole overlay is masked first, then each hole is cleared from it.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            for (target in targets) {
                (target.options.shape ?: RoundRectShape()).draw(canvas, target.hole, clearPaint)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                // Holes include padding. Example: when cancelable, a tap outside every hole only
                // hides the guide; when not, any tap moves on.
                val onTarget = targets.any { it.hole.contains(event.x, event.y) }
                if (onTarget || !cancelable) next() else hide()
            }
            // Returning true for every event, ACTION_DOWN included, keeps the whole gesture on the
            // overlay, so views beneath get no touches.
            return true
        }
    }

    companion object {
        /**
         * All four factories build the same guide for the activity.
         */
        fun with(activity: Activity) = HighlightGuide(activity)

        fun attach(activity: Activity) = HighlightGuide(activity)

        fun create(activity: Activity) = HighlightGuide(activity)

        fun of(activity: Activity) = HighlightGuide(activity)
    }
}
