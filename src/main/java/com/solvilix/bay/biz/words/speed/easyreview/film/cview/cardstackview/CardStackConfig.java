package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

import android.view.animation.Interpolator;

import app.cardstack.SwipeAnimationConfig;

/**
 * How a card comes back onto the stack when it is rewound: the side it comes from (the bottom unless set),
 * length and easing, held as a {@link SwipeAnimationSetting}.
 */
public class CardStackConfig implements SwipeAnimationConfig {

	private final SwipeAnimationSetting setting;

	private CardStackConfig(SwipeAnimationSetting setting) {
		this.setting = setting;
	}

	@Override
	public Direction getDirection() {
		return setting.getDirection();
	}

	@Override
	public int getDuration() {
		return setting.getDuration();
	}

	@Override
	public Interpolator getInterpolator() {
		return setting.getInterpolator();
	}

	public static class CardStackConfigBuilder {
		private final SwipeAnimationSetting.SwipeAnimationSettingBuilder builder =
				new SwipeAnimationSetting.SwipeAnimationSettingBuilder().setDirection(Direction.BOTTOM);

		public CardStackConfigBuilder setDirection(Direction direction) {
			builder.setDirection(direction);
			return this;
		}

		public CardStackConfigBuilder setDuration(int duration) {
			builder.setDuration(duration);
			return this;
		}

		public CardStackConfigBuilder setInterpolator(Interpolator interpolator) {
			builder.setInterpolator(interpolator);
			return this;
		}

		public CardStackConfig build() {
			return new CardStackConfig(builder.build());
		}
	}
}
