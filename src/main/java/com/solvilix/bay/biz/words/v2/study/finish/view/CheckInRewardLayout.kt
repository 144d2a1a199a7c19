/*
 * Places each child centred on a point of a cosine wave and bobs every child up and down forever.
 * The wave spans the layout width plus 100px on each side. Adding or removing a child, or a size
 * change, recomputes one point per child. Recomputing cancels the running floats and empties the
 * animator list. The next onLayout then builds a float for each child and starts them together.
 * onLayout reads one point per child index, so points must already match the current child count.
 */
package com.solvilix.bay.biz.words.v2.study.finish.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads
import kotlin.math.PI
import kotlin.math.cos
import kotlin.random.Random

/**
 * Lays its children out along a cosine curve across the layout.
 * */
class CheckInRewardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Pixel distance from the vertical centre line to the curve's peaks and troughs.
         */
        private const val DEFAULT_AMPLITUDE = 32F
        private const val DEFAULT_ANIMATION_DURATION = 1500L
        private const val DEFAULT_ANIMATION_RANGE = 10
        private const val LOG_TAG = "CoshLayout"
        private const val MIN_OFFSET = 5.0
    }

    private var pointCount = 0
    /**
     * Layout coordinates (x, y) of each child's centre, indexed like the children.
     */
    private val points = ArrayList<Pair<Double, Double>>()

    private val animators = mutableListOf<ObjectAnimator>()
    private var animatorSet = AnimatorSet()

    private fun startFloating(child: View, isYPositive: Boolean) {
        // nextDouble(2.0) * 10 falls in [0, 20); anything under 5 is raised to 5. For example, 0.3
        // gives 3.0, which becomes 5.0, and an even-indexed child gets -5 so it floats upward.
        val randomOffset = Random.nextDouble(2.0) * DEFAULT_ANIMATION_RANGE
        val finalOffset = (if (randomOffset < MIN_OFFSET) MIN_OFFSET else randomOffset)
            .let { if (isYPositive) -it else it }
            .toFloat()
        // Runs 0 to offset to 0 over 1500ms and then reverses, forever. The animator is only
        // collected here; onLayout starts all of them as one set.
        ObjectAnimator
            .ofFloat(child, "translationY", 0F, finalOffset, 0F)
            .apply {
                duration = DEFAULT_ANIMATION_DURATION
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
            }
            .also(animators::add)
    }

    private fun computePoints(width: Int, height: Int) {
        val base = height / 2.0F
        // The divisor is the number of cosine periods across the widened span. Because step is
        // half a period, x = step * (index + 1) puts cosc * x at pi * (index + 1). Centres
        // therefore alternate between base - 32 (even index) and base + 32. Example: width 800
        // with 4 children gives divisor 2.5 and step 1000 / 5 = 200. The x values 200, 400, 600
        // and 800 shift to 100, 300, 500 and 700.
        val curveDivisor = when (pointCount) {
            1 -> 1.0
            2, 3 -> 2.0
            4 -> 2.5
            else -> (pointCount / 2.0)
        }
        // The curve runs 100px past each side of the layout
        val step = (width + 200) / (2 * curveDivisor)
        val cosc = ((2 * PI * curveDivisor) / (width + 200)).toFloat()
        points.clear()
        // Emptying the animator list is what tells the next onLayout to rebuild and restart the
        // floats.
        animatorSet.cancel()
        animators.clear()
        repeat(pointCount) { index ->
            val x = step * (index + 1)
            val y = (base + DEFAULT_AMPLITUDE * cos(cosc * x)).toDouble()
            // Shift back by the 100px left margin of the curve
            points.add(Pair(x - 100, y))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet.cancel()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val childCount = childCount
        if (childCount == 0) {
            return
        }
        Log.d(LOG_TAG, "onLayout: ")
        // Floats are built and started once for each set of points; later passes only place the
        // children.
        val floating = animators.isNotEmpty()
        repeat(childCount) { index ->
            val child = getChildAt(index)
            // Depends on computePoints having produced one point for each current child.
            val point = points[index]
            val x = point.first.toInt()
            val y = point.second.toInt()
            // Centres the child on its point using half of its measured size.
            child.layout(
                x - child.measuredWidth / 2, y - child.measuredHeight / 2,
                x + child.measuredWidth / 2, y + child.measuredHeight / 2
            )
            if (!floating) startFloating(child, index % 2 == 0)
        }
        if (!floating) {
            // Keeps a reference to the running set so that detach and computePoints can cancel it.
            animatorSet = AnimatorSet().apply { playTogether(*animators.toTypedArray()); start() }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount
        if (childCount == 0) {
            return
        }
        Log.d(LOG_TAG, "onMeasure: ")
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        repeat(childCount) { index ->
            val child = getChildAt(index)
            // Each child may grow up to the layout's own spec size.
            measureChild(child,
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (childCount == 0) {
            return
        }
        Log.d(LOG_TAG, "onSizeChanged: ")
        pointCount = childCount
        computePoints(w, h)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        Log.d(LOG_TAG, "onViewAdded: ")
        pointCount = childCount
        // Width and height are still 0 before the first layout; onSizeChanged then recomputes with
        // the real size.
        computePoints(width, height)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        Log.d(LOG_TAG, "onViewRemoved: ")
        pointCount = childCount
        computePoints(width, height)
    }

}
