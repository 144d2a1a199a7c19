/*
 * Immutable description of a swipe animation, created only through its builder, whose defaults are
 * RIGHT, NORMAL (200 ms) and an AccelerateInterpolator. CardStackLayoutManager reads the direction
 * to choose where a card is thrown, and uses the duration and interpolator to drive its
 * ValueAnimator.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import app.cardstack.SwipeAnimationConfig;

/** How a card leaves the stack when it is swiped: direction, length and easing. */
public class SwipeAnimationSetting implements SwipeAnimationConfig {

	private final Direction direction;
	private final int duration;
	private final Interpolator interpolator;

	private SwipeAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
		this.direction = direction;
		this.duration = duration;
		this.interpolator = interpolator;
	}

	@Override
	public Direction getDirection() {
		return direction;
	}

	@Override
	public int getDuration() {
		return duration;
	}

	@Override
	public Interpolator getInterpolator() {
		return interpolator;
	}

	/**
	 * Setters return the builder for chaining. Each build call yields a new setting, and all
	 * settings built from one builder share its interpolator instance.
	 */
	public static class SwipeAnimationSettingBuilder {
		private Direction direction = Direction.RIGHT;
		private int duration = Duration.NORMAL.duration;
		private Interpolator interpolator = new AccelerateInterpolator();

		public SwipeAnimationSettingBuilder setDirection(Direction direction) {
			this.direction = direction;
			return this;
		}

		public SwipeAnimationSettingBuilder setDuration(int duration) {
			this.duration = duration;
			return this;
		}

		public SwipeAnimationSettingBuilder setInterpolator(Interpolator interpolator) {
			this.interpolator = interpolator;
			return this;
		}

		public SwipeAnimationSetting build() {
			return new SwipeAnimationSetting(direction, duration, interpolator);
		}
	}
}
