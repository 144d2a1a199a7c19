/*
 * Level feedback badge that shows a rating image with an optional count and plays a two-stage flip
 * around the Y axis. playCompleteAnimation starts a forward flip whose end listener posts a
 * delayed reverse flip on a main-thread handler. The reverse flip's end listener clears the stored
 * animator and calls back. The animator field and the handler are the shared state that
 * cancelAnimator tears down, both at the start of each new animation and on detach.
 */
package com.solvilix.biz.conch.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds

/**
 * Challenge 等级反馈视图
 *
 * 显示评级背景 + 数量角标，并提供 Y 轴翻转动画。
 *
 * - [setLevel]：显示等级背景；count > 0 时显示 "x{count}" 数量角标。
 * - [playCompleteAnimation]：Y 轴 360° 加速减速翻转 → 停顿 0.3s → 反向 360° 回正。
 */
class ChallengeLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val levelBg: ImageView
    private val levelCount: TextView

    /**
     * Holds whichever stage is running, so a cancel reaches either the forward or the reverse
     * flip.
     */
    private var animator: Animator? = null
    private val handler = Handler(Looper.getMainLooper())

    init {
        LayoutInflater.from(context).inflate(LayoutRes2.conch_view_challenge_level, this, true)
        levelBg = requireViewById(ViewIds.iv_level_bg)
        levelCount = requireViewById(ViewIds.tv_level_count)
    }

    /**
     * 设置等级图标和数量角标
     *
     * @param level 等级：0 = PERFECT，1 = GREAT，其它 = GOOD
     * @param count 附加数量角标
     */
    fun setLevel(level: Int, count: Int = 0) {
        // 0=Perfect, 1=Great, 默认=Good
        val res = when (level) {
            // Any level other than 0 or 1, including negatives, falls through to the good image.
            0 -> DrawableRes2.conch_task_perfect
            1 -> DrawableRes2.conch_task_great
            else -> DrawableRes2.conch_task_good
        }
        levelBg.setImageResource(res)
        // A count of 0 or below hides the badge; for example, count 3 shows x3.
        if (count > 0) {
            levelCount.text = "x$count"
            levelCount.visibility = View.VISIBLE
        } else {
            levelCount.visibility = View.GONE
        }
        // Mirrors the chosen image using the same level mapping.
        contentDescription = when (level) {
            0 -> "level_perfect"
            1 -> "level_great"
            else -> "level_good"
        }
    }

    /**
     * Y 轴 360° 完成翻转动画 → 完成时回调
     *
     * 第一段 1s（AccelerateDecelerate），0.3s 后反向 1s 回正。
     */
    fun playCompleteAnimation(onCompleted: () -> Unit) {
        // Stops any earlier run first, so a previous flip does not keep driving rotationY.
        cancelAnimator()
        // Resets the angle in case a previous run was cut off mid-turn.
        rotationY = 0f
        val flip = ObjectAnimator.ofFloat(this, "rotationY", 0f, 360f).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The reverse flip starts 300 ms after the forward one ends, so the whole
                    // sequence lasts about 2300 ms: 1000 forward, a 300 pause, then 1000 back.
                    handler.postDelayed({
                        val flipBack = ObjectAnimator.ofFloat(
                            this@ChallengeLevelView,
                            "rotationY",
                            360f,
                            0f,
                        ).apply {
                            duration = 1000
                            interpolator = AccelerateDecelerateInterpolator()
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: android.animation.Animator) {
                                    // Cleared before calling back, so the view holds no finished
                                    // animator.
                                    this@ChallengeLevelView.animator = null
                                    onCompleted.invoke()
                                }
                            })
                        }
                        this@ChallengeLevelView.animator = flipBack
                        flipBack.start()
                    }, 300)
                }
            })
        }
        animator = flip
        flip.start()
    }

    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
        // Runs after cancel because cancelling the forward flip triggers its onAnimationEnd, which
        // posts the reverse flip; removing callbacks afterwards drops that post as well.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }
}
