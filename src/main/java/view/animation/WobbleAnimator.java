/*
 * Rotates an ImageView back and forth between -30 and 30 degrees with ease-in-out timing. The
 * swing repeats in reverse with no end until stop is called, and when the animation ends the
 * view's rotation goes back to 0.
 */
package view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

public class WobbleAnimator {

	private final ValueAnimator animator = ValueAnimator.ofFloat(-30, 30);

	public static class Factory {
		public static WobbleAnimator create(ImageView view) {
			return new WobbleAnimator(view);
		}
	}

	/**
	 * 释放动画资源
	 */
	public void release() {
		// Stopping comes before the listeners are removed so the end listener can still reset the
		// rotation to 0. After release, start would run the animator without moving the view.
		stop();
		animator.removeAllUpdateListeners();
		animator.removeAllListeners();
	}

	/**
	 * 开始动画
	 */
	public void start() {
		if (!animator.isRunning()) {
			animator.start();
		}
	}

	/**
	 * 结束动画
	 */
	public void stop() {
		if (animator.isRunning()) {
			animator.end();
		}
	}

	private WobbleAnimator(final ImageView view) {
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				view.setRotation((Float) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setRotation(0);
			}
		});
	}

}
