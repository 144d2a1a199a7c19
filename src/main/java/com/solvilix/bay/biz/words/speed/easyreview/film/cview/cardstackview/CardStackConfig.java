package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import app.cardstack.SwipeAnimationConfig;

/** How a card comes back onto the stack when it is rewound: the side it comes from, length and easing. */
public class CardStackConfig implements SwipeAnimationConfig {

	private final Direction direction;
	private final int duration;
	private final Interpolator interpolator;

	private CardStackConfig(Direction direction, int duration, Interpolator interpolator) {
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

	public static class CardStackConfigBuilder {
		private Direction direction = Direction.BOTTOM;
		private int duration = Duration.NORMAL.duration;
		private Interpolator interpolator = new AccelerateInterpolator();

		public CardStackConfigBuilder setDirection(Direction direction) {
			this.direction = direction;
			return this;
		}

		public CardStackConfigBuilder setDuration(int duration) {
			this.duration = duration;
			return this;
		}

		public CardStackConfigBuilder setInterpolator(Interpolator interpolator) {
			this.interpolator = interpolator;
			return this;
		}

		public CardStackConfig build() {
			return new CardStackConfig(direction, duration, interpolator);
		}
	}
}
