/*
 * Named animation lengths; NORMAL is the default of SwipeAnimationSetting's builder.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

/** Animation lengths, in milliseconds. */
public enum Duration {

	FAST(100), NORMAL(200), SLOW(500);

	public final int duration;

	Duration(int duration) {
		this.duration = duration;
	}
}
