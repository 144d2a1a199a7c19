/*
 * Spins an image view continuously: startSpin rotates it from 0 to 360 degrees over the given
 * milliseconds per turn and repeats, stopSpin cancels and resets rotation to 0, and detaching from
 * the window also stops it.
 */
package com.solvilix.biz.conch.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class RotatingIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    fun startSpin(duration: Long) {
        // Cancels any earlier spin, so a call with a new duration replaces the old animator
        // instead of stacking on it.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { rotation = it.animatedValue as Float }
            start()
        }
    }

    fun stopSpin() {
        animator?.cancel()
        animator = null
        rotation = 0f
    }

    override fun onDetachedFromWindow() {
        stopSpin()
        super.onDetachedFromWindow()
    }
}
