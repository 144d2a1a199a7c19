/*
 * Positions RecyclerView items from a small shared state: topPosition, the drag offsets dragX and
 * dragY, and at most one running animator. Touch input and programmatic calls only change that
 * state and request a layout, and onLayoutChildren then rebuilds every visible card from it.
 * Swipes, snap-backs and rewinds all go through animateDrag, which tweens the offsets and, unless
 * cancelled, runs a completion step that advances topPosition or notifies the listener.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.cardstack.CardStackSetting;
import app.cardstack.SwipeAnimationConfig;

/**
 * Lays the adapter's items out as a stack: the card at the top position lies in front and up to
 * visibleCount - 1 cards lie behind it, smaller and shifted. The top card follows the user's drag
 * and leaves the stack once it is dragged past the threshold in an allowed direction.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

	private final Context context;
	private final CardStackListener listener;
	/**
	 * All tunables live here; the setters below write into it, and changes take effect on the next
	 * layout or gesture.
	 */
	private final CardStackSetting setting = new CardStackSetting();

	/**
	 * Index of the front card. It equals the item count once every card is gone, and it may exceed
	 * the count until the next layout clamps it.
	 */
	private int topPosition = 0;
	private int appearedPosition = RecyclerView.NO_POSITION;
	private float dragX;
	private float dragY;
	private boolean swipeEnabled = true;
	private ValueAnimator running;

	public CardStackLayoutManager(Context context) {
		this(context, CardStackListener.DEFAULT);
	}

	public CardStackLayoutManager(Context context, CardStackListener listener) {
		this.context = context;
		this.listener = listener != null ? listener : CardStackListener.DEFAULT;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Every pass scraps all views and re-fetches the visible ones, so transforms are reapplied
		// from state each time.
		detachAndScrapAttachedViews(recycler);
		int count = state.getItemCount();
		if (topPosition > count) {
			topPosition = count;
		}
		if (topPosition == count) {
			// Every card has been swiped away.
			return;
		}
		// Deepest visible card. E.g. topPosition 3, visibleCount 3 and 10 items give last 5, while
		// 4 items give min(6, 4) - 1 = 3, the top card alone.
		int last = Math.min(topPosition + Math.max(setting.visibleCount, 1), count) - 1;
		float density = context.getResources().getDisplayMetrics().density;
		float progress = dragProgress();
		// Back cards first, so that the top card is drawn last, in front.
		for (int position = last; position >= topPosition; position--) {
			View child = recycler.getViewForPosition(position);
			addView(child);
			measureChildWithMargins(child, 0, 0);
			layoutDecoratedWithMargins(child, getPaddingLeft(), getPaddingTop(),
					getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
			int depth = position - topPosition;
			if (depth == 0) {
				child.setTranslationX(dragX);
				child.setTranslationY(dragY);
				child.setScaleX(1f);
				child.setScaleY(1f);
				// Tilt grows linearly with horizontal drag: maxDegree 20 and a drag of half the
				// width give 10 degrees. The zero-width check avoids dividing before measurement.
				child.setRotation(getWidth() == 0 ? 0f : setting.maxDegree * dragX / getWidth());
			} else {
				// While the top card is dragged away the cards behind it move one step forward.
				float step = depth - progress;
				// E.g. scaleRatio 0.9, translationInterval 8 dp, density 2 and depth 1: at rest,
				// step 1 gives scale 0.9 and a 16 px shift; at full progress, step 0 gives scale 1
				// and no shift, the front slot.
				float scale = (float) Math.pow(setting.scaleRatio, step);
				float offset = step * setting.translationInterval * density;
				child.setRotation(0f);
				child.setTranslationX(0f);
				child.setScaleX(scale);
				child.setScaleY(scale);
				if (setting.stackFrom == StackFrom.BOTTOM) {
					child.setTranslationY(offset);
				} else if (setting.stackFrom == StackFrom.TOP) {
					child.setTranslationY(-offset);
				} else {
					child.setTranslationY(0f);
				}
			}
		}
		if (appearedPosition != topPosition) {
			appearedPosition = topPosition;
			listener.onCardAppeared(getTopView(), topPosition);
		}
	}

	/**
	 * Takes the larger of the horizontal and vertical drag fractions, divides it by swipeThreshold
	 * and caps the result at 1 before easing. E.g. threshold 0.3 and a drag of 15% of the width
	 * give 0.5. The 0.0001 floor prevents division by zero.
	 */
	private float dragProgress() {
		if (getWidth() == 0 || getHeight() == 0) {
			return 0f;
		}
		float ratio = Math.max(Math.abs(dragX) / getWidth(), Math.abs(dragY) / getHeight());
		float threshold = Math.max(setting.swipeThreshold, 0.0001f);
		float progress = Math.min(ratio / threshold, 1f);
		Interpolator interpolator = setting.interpolator;
		return interpolator == null ? progress : interpolator.getInterpolation(progress);
	}

	/** The view of the card in front, or null when the stack is empty. */
	public View getTopView() {
		// Matches by adapter position, not child index. It returns null before the first layout or
		// once no attached child holds topPosition.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != null && getPosition(child) == topPosition) {
				return child;
			}
		}
		return null;
	}

	public int getTopPosition() {
		return topPosition;
	}

	public void setTopPosition(int topPosition) {
		this.topPosition = Math.max(topPosition, 0);
		requestLayout();
	}

	public CardStackSetting getCardStackSetting() {
		return setting;
	}

	@Override
	public void scrollToPosition(int position) {
		if (position < 0 || position >= getItemCount()) {
			return;
		}
		cancelRunning();
		dragX = dragY = 0f;
		setTopPosition(position);
	}

	/** Earlier positions rewind to that card; the next position swipes the top card away. */
	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		if (position < 0 || position >= state.getItemCount() || position == topPosition) {
			return;
		}
		// Any earlier position rewinds straight to that card. Any later position, however far,
		// swipes away only the current top card, in the swipe setting's direction and with ratio
		// 0.
		if (position < topPosition) {
			rewindTo(position);
		} else if (swipeEnabled && setting.swipeableMethod.canSwipeAutomatically()) {
			swipe(setting.swipeAnimationSetting, 0f);
		}
	}

	/** Called on a touch down: a drag that starts now finishes any card that is still moving. */
	public void onTouchDown(float x, float y) {
		// end() jumps the animator to its final value and fires onAnimationEnd, so a pending swipe
		// still completes. The offsets are zeroed afterwards because that callback leaves them at
		// the animation's target.
		if (running != null && running.isRunning()) {
			running.end();
			dragX = dragY = 0f;
			requestLayout();
		}
	}

	/** True if the user may drag the top card now. */
	public boolean canDrag() {
		// CardStackTouchHelper checks this before claiming a gesture, and onDrag rechecks it on
		// each move, so touches are ignored while a card animates.
		return setting.swipeableMethod.canSwipeManually() && !setting.swipeDirections.isEmpty()
				&& topPosition < getItemCount() && (running == null || !running.isRunning());
	}

	/** Moves the top card by the user's drag. */
	public void onDrag(float dx, float dy) {
		if (!canDrag()) {
			return;
		}
		// Offsets replace the previous drag, so callers pass the total distance from the
		// touch-down point; a disabled axis stays at 0.
		dragX = setting.canSwipeHorizontally ? dx : 0f;
		dragY = setting.canSwipeVertically ? dy : 0f;
		requestLayout();
		listener.onCardDragging(dragDirection());
	}

	/** Ends a drag: past the threshold in an allowed direction the card leaves, else it goes back. */
	public void onDragEnd() {
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		Direction direction = dragDirection();
		// E.g. on a 1000 px wide view, a 350 px drag to the right gives 0.35, which swipes RIGHT
		// when the threshold is 0.3 and RIGHT is allowed.
		float ratio = Math.max(Math.abs(dragX) / getWidth(), Math.abs(dragY) / getHeight());
		if (ratio >= setting.swipeThreshold && setting.swipeDirections.contains(direction)) {
			swipe(new Swipe(direction, setting.swipeAnimationSetting), ratio);
		} else if (dragX != 0f || dragY != 0f) {
			animateDrag(0f, 0f, setting.swipeAnimationSetting, null);
			listener.onCardCanceled();
		}
	}

	private Direction dragDirection() {
		// Ties go to the horizontal axis, and a zero offset counts as RIGHT; e.g. (-30, 30) is
		// LEFT.
		if (Math.abs(dragX) >= Math.abs(dragY)) {
			return dragX < 0 ? Direction.LEFT : Direction.RIGHT;
		}
		return dragY < 0 ? Direction.TOP : Direction.BOTTOM;
	}

	private void swipe(SwipeAnimationConfig config, float ratio) {
		if (topPosition >= getItemCount()) {
			return;
		}
		final int swiped = topPosition;
		final Direction direction = config.getDirection();
		final View view = getTopView();
		float width = Math.max(getWidth(), 1);
		float height = Math.max(getHeight(), 1);
		// Sends the card two view sizes away along the swipe axis, e.g. x = -2160 for LEFT on a
		// 1080 px view. The other axis keeps its current offset.
		float toX = direction == Direction.LEFT ? -2 * width : direction == Direction.RIGHT ? 2 * width : dragX;
		float toY = direction == Direction.TOP ? -2 * height : direction == Direction.BOTTOM ? 2 * height : dragY;
		// Runs only after an uncancelled finish, so a cancelled swipe leaves topPosition
		// unchanged. onCardDisappeared fires before onCardSwiped.
		animateDrag(toX, toY, config, () -> {
			dragX = dragY = 0f;
			topPosition = swiped + 1;
			listener.onCardDisappeared(view, swiped);
			listener.onCardSwiped(direction, ratio, swiped);
			requestLayout();
		});
	}

	private void rewindTo(int position) {
		cancelRunning();
		SwipeAnimationConfig config = setting.cardStackConfig;
		float width = Math.max(getWidth(), 1);
		float height = Math.max(getHeight(), 1);
		Direction from = config.getDirection();
		// topPosition changes first, so the next layout draws the target card one view size off on
		// the config's side (a BOTTOM config starts dragY at the height). The card then slides to
		// rest.
		topPosition = position;
		dragX = from == Direction.LEFT ? -width : from == Direction.RIGHT ? width : 0f;
		dragY = from == Direction.TOP ? -height : from == Direction.BOTTOM ? height : 0f;
		requestLayout();
		animateDrag(0f, 0f, config, listener::onCardRewound);
	}

	private void animateDrag(float toX, float toY, SwipeAnimationConfig config, Runnable end) {
		cancelRunning();
		// Read after cancelRunning, whose onAnimationEnd has already moved the offsets to the
		// previous animation's target, so the new tween starts from there.
		final float fromX = dragX;
		final float fromY = dragY;
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(config.getDuration());
		if (config.getInterpolator() != null) {
			animator.setInterpolator(config.getInterpolator());
		}
		animator.addUpdateListener(a -> {
			float f = (float) a.getAnimatedValue();
			dragX = fromX + (toX - fromX) * f;
			dragY = fromY + (toY - fromY) * f;
			requestLayout();
		});
		animator.addListener(new AnimatorListenerAdapter() {
			private boolean canceled;

			@Override
			public void onAnimationCancel(Animator animation) {
				canceled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// cancelRunning nulls the field before cancelling, so this check keeps a cancelled
				// animator from clearing the slot of the animator replacing it.
				if (running == animation) {
					running = null;
				}
				dragX = toX;
				dragY = toY;
				if (!canceled && end != null) {
					end.run();
				}
				requestLayout();
			}
		});
		running = animator;
		animator.start();
	}

	private void cancelRunning() {
		if (running != null) {
			ValueAnimator animator = running;
			running = null;
			animator.cancel();
		}
	}

	public void setStackFrom(@NonNull StackFrom stackFrom) {
		setting.stackFrom = stackFrom;
	}

	public void setVisibleCount(int visibleCount) {
		if (visibleCount < 1) {
			throw new IllegalArgumentException("VisibleCount must be greater than 0.");
		}
		setting.visibleCount = visibleCount;
	}

	public void setTranslationInterval(float translationInterval) {
		setting.translationInterval = translationInterval;
	}

	public void setScaleRatio(float scaleRatio) {
		setting.scaleRatio = scaleRatio;
	}

	public void setSwipeThreshold(float swipeThreshold) {
		setting.swipeThreshold = swipeThreshold;
	}

	public void setMaxDegree(float maxDegree) {
		setting.maxDegree = maxDegree;
	}

	public void setDirections(@NonNull List<Direction> directions) {
		setting.swipeDirections = directions;
	}

	public void setSwipeableMethod(@NonNull SwipeableMethod method) {
		setting.swipeableMethod = method;
	}

	/** Whether code may swipe the top card away (smoothScrollToPosition to the next card). */
	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}

	public void setCardStackConfig(@NonNull CardStackConfig config) {
		setting.cardStackConfig = config;
	}

	public void setSwipeAnimationSetting(@NonNull SwipeAnimationSetting swipeAnimationSetting) {
		setting.swipeAnimationSetting = swipeAnimationSetting;
	}

	public void setOverlayInterpolator(@NonNull Interpolator interpolator) {
		setting.interpolator = interpolator;
	}

	/** A swipe in the direction the user dragged, with the timing of the swipe setting. */
	private static final class Swipe implements SwipeAnimationConfig {
		private final Direction direction;
		private final SwipeAnimationConfig timing;

		Swipe(Direction direction, SwipeAnimationConfig timing) {
			this.direction = direction;
			this.timing = timing;
		}

		@Override
		public Direction getDirection() {
			return direction;
		}

		@Override
		public int getDuration() {
			return timing.getDuration();
		}

		@Override
		public Interpolator getInterpolator() {
			return timing.getInterpolator();
		}
	}
}
