/*
 * Holds a card-stack view's settings as public mutable fields. An instance initializer runs before
 * every constructor body and fills each field with a default. Callers then override fields
 * directly after construction.
 */
package app.cardstack;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackConfig;
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.Direction;
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.StackFrom;
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.SwipeAnimationSetting;
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.SwipeableMethod;

import java.util.List;

public class CardStackSetting {
  public StackFrom stackFrom;
  public int visibleCount;
  public float translationInterval;
  public float scaleRatio;
  public float swipeThreshold;
  public float maxDegree;
  public List<Direction> swipeDirections;
  public boolean canSwipeHorizontally;
  public boolean canSwipeVertically;
  public SwipeableMethod swipeableMethod;
  public CardStackConfig cardStackConfig;
  public SwipeAnimationSetting swipeAnimationSetting;
  public Interpolator interpolator;

  {
    // default values for CardStackView
    stackFrom = StackFrom.NONE;
    visibleCount = 3;
    translationInterval = 8.0f;
    scaleRatio = 0.95f;
    swipeThreshold = 0.08f;
    maxDegree = 20.0f;
    // Points at the static Direction.HORIZONTAL list, so every instance shares that one list
    // object. Assign a new list rather than modifying it; canSwipeVertically is still true by
    // default.
    swipeDirections = Direction.HORIZONTAL;
    canSwipeHorizontally = true;
    canSwipeVertically = true;
    swipeableMethod = SwipeableMethod.AUTOMATIC_AND_MANUAL;
    // Built from a fresh builder with no overrides, so it carries the builder's own defaults. Each
    // setting gets its own instance.
    cardStackConfig = new CardStackConfig.CardStackConfigBuilder().build();
    swipeAnimationSetting = new SwipeAnimationSetting.SwipeAnimationSettingBuilder().build();
    // A new interpolator is created for each setting, so instances never share this object.
    interpolator = new LinearInterpolator();
  }

}
