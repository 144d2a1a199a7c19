/*
 * Declares the direction, duration and interpolator that together describe one swipe animation.
 */
package app.cardstack;

import android.view.animation.Interpolator;

import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.Direction;

public interface SwipeAnimationConfig {

  Direction getDirection();

  int getDuration();

  Interpolator getInterpolator();
}
