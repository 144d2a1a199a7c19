/*
 * A row of star images, inflated from a layout, whose ImageView children switch between solid and
 * hollow icons. setStars animates the filled count from zero up to the target, while
 * setStarsImmediate applies the target at once. Both clamp the count to 0..5 and cancel any
 * running animation first. Detaching the view also cancels the animation.
 */
package com.solvilix.biz.phoneme.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import app.ids.LayoutResources
import app.ids.ResDrawable

/**
 *  五角星 view
 */
class StarsBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private companion object {
        private const val DURATION_IN_MS = 500L
        private const val MAX_STARS = 5
    }


    private var runningAnimator: ValueAnimator? = null

    init {
        View.inflate(context, LayoutResources.phoneme_view_stars_bar, this)
    }

    /**
     * 前 starCount 个子视图显示满星，其余显示空星，并设置对应的 contentDescription。
     */
    private fun updateStars(starCount: Int) {
        val childCount = childCount
        for (index in 0 until childCount) {
            // Children that are not ImageViews are skipped but still use up an index, so they
            // count toward the starCount position.
            val starView = getChildAt(index) as? ImageView ?: continue
            if (index < starCount) {
                starView.setImageResource(ResDrawable.phoneme_star_solid)
                starView.contentDescription = "solid"
            } else {
                starView.setImageResource(ResDrawable.phoneme_star_hollow)
                starView.contentDescription = "hollow"
            }
        }
    }

    private fun applyAnimatedStars(animator: ValueAnimator) {
        // The float is truncated, so a star fills only once the value reaches its whole number.
        // With a target of 3, values below 1.0 show no stars, and the third star appears only at
        // the end.
        val animatedStarCount = (animator.animatedValue as Float).toInt()
        updateStars(animatedStarCount)
    }

    override fun onDetachedFromWindow() {
        // 视图移除时取消动画
        runningAnimator?.cancel()
        runningAnimator = null
        super.onDetachedFromWindow()
    }

    /**
     * 以动画设置展示的星星数量，取值会被限制在 0..MAX_STARS
     */
    fun setStars(stars: Int) {
        val targetStarCount = stars.coerceIn(0, MAX_STARS)
        runningAnimator?.cancel()
        // Clearing to zero first means a target of zero, including negative input clamped to zero,
        // leaves all stars hollow and starts no animation.
        updateStars(0)
        if (targetStarCount == 0) return

        val animator = ValueAnimator.ofFloat(0f, targetStarCount.toFloat())
        animator.duration = DURATION_IN_MS
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { applyAnimatedStars(it) }
        animator.start()
        runningAnimator = animator
    }

    fun setStarsImmediate(stars: Int) {
        val targetStarCount = stars.coerceIn(0, MAX_STARS)
        runningAnimator?.cancel()
        updateStars(targetStarCount)
    }
}
