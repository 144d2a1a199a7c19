/*
 * Lays out a vertical list as a picker whose height is split into five rows of height/5, with the
 * middle row as the selection. After each child is laid out and after each vertical scroll,
 * children are scaled and faded through their WordsViewHolder according to how far their midpoint
 * is from the view center. The adapter position under the center is reported when it changes. The
 * RecyclerView reference is set only in onAttachedToWindow, so layout, scrolling and
 * scrollToCenterPosition depend on that call having run.
 */
package com.solvilix.biz.quote.widget.pickerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import viewholder.WordsViewHolder;

public class WordsPickerViewLayoutManager extends LinearLayoutManager {

  /**
   * minScale sets the alpha drop, with 0.9 at the edge, and maxScale sets the fraction of half the
   * height over which scale and alpha change.
   */
  private final float minScale = 0.1f;
  private final float maxScale = 0.9f;
  private OrientationHelper orientationHelper;
  private RecyclerView recyclerView;
  /**
   * Starts at -1, so the first center item that is found always notifies.
   */
  private int selectedPosition = -1;

  public interface OnItemSelectedListener {
    void onItemSelected(int position);
  }

  private WordsPickerViewLayoutManager.OnItemSelectedListener onItemSelectedListener;

  public WordsPickerViewLayoutManager(Context context) {
    super(context);
    orientationHelper = OrientationHelper.c(this);
  }

  /**
   * Interpolates linearly from 1 at the center to 0 at 0.9 of half the height, and farther items
   * stay at 0. With a height of 500 the range is 225: a midpoint at 250 gives 1, a midpoint at
   * 137.5 gives 0.5, and a midpoint at 0 gives 0.
   */
  private float calculateItemScale(View item) {
    float center = getHeight() / 2f;

    float d0 = 0f;
    float d1 = maxScale * center;

    float s0 = 1f;
    float s1 = 0f;

    float c = (getAdjustedTop(item) + getAdjustedBottom(item)) / 2f;
    float d = Math.min(d1, Math.abs(center - c));
    return s0 + (s1 - s0) * (d - d0) / (d1 - d0);
  }

  /**
   * Uses the same interpolation as the scale, but falls only to 0.9, so with a height of 500 a
   * midpoint 112.5 from the center gets 0.95.
   */
  private float calculateItemAlpha(View item) {
    float center = getHeight() / 2f;

    float d0 = 0f;
    float d1 = maxScale * center;

    float s0 = 1f;
    float s1 = 1f - minScale;

    float c = (getAdjustedTop(item) + getAdjustedBottom(item)) / 2f;
    float d = Math.min(d1, Math.abs(center - c));
    return s0 + (s1 - s0) * (d - d0) / (d1 - d0);
  }

  private void notifySelectionChanged() {
    int centerPosition = findCenterPosition();
    if (centerPosition == -1) {
      return;
    }
    if (centerPosition != selectedPosition) {
      selectedPosition = centerPosition;
      if (onItemSelectedListener != null) {
        onItemSelectedListener.onItemSelected(selectedPosition);
      }
    }
  }

  // the first item is laid out two rows lower so it can reach the center row
  private int getAdjustedTop(View item) {
    // Only the midpoint used for scale and alpha moves; the child's real position does not.
    // Shifting just the top by two rows moves that midpoint by one row, 100 pixels when the height
    // is 500.
    final int centerIndex = recyclerView.getChildAdapterPosition(item);
    final int centerOffset = recyclerView.getMeasuredHeight() / 5;
    if (centerIndex == 0) {
      return super.getDecoratedTop(item) + 2 * centerOffset;
    }
    return super.getDecoratedTop(item);
  }

  // the last item is laid out two rows higher so it can reach the center row
  private int getAdjustedBottom(View item) {
    // In a one-item list the single child is both first and last, so the two shifts cancel in the
    // midpoint.
    final int centerIndex = recyclerView.getChildAdapterPosition(item);
    final int centerOffset = recyclerView.getMeasuredHeight() / 5;
    if (centerIndex == getItemCount() - 1) {
      return super.getDecoratedBottom(item) - 2 * centerOffset;
    }
    return super.getDecoratedBottom(item);
  }

  private void applyItemTransform(View item, float alpha, float scale) {
    WordsViewHolder viewHolder =
        (WordsViewHolder) recyclerView.getChildViewHolder(item);
    viewHolder.applyTransform(alpha, scale);
  }

  /**
   * Returns the adapter position of the first attached child whose g to d range contains half the
   * height. The range is half-open, so a child ending exactly at the center does not match.
   * Returns -1 when no child matches, for example when there are no children.
   */
  public int findCenterPosition() {
    final int center = getHeight() / 2;
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      int start = orientationHelper.g(view);
      int end = orientationHelper.d(view);
      if (start <= center && center < end) {
        return recyclerView.getChildAdapterPosition(view);
      }
    }
    return -1;
  }

  public void scrollToCenterPosition(int position) {
    int centerOffset = recyclerView.getMeasuredHeight() / 5;
    int centerPosition = findCenterPosition();
    // Scrolls by whole rows: with a height of 500 a row is 100, so moving from center position 3
    // to 5 scrolls by 200 pixels, and a negative difference scrolls up.
    int offset = (position - centerPosition) * centerOffset;
    recyclerView.scrollBy(0, offset);
  }

  public void setOnItemSelectedListener(
      WordsPickerViewLayoutManager.OnItemSelectedListener onItemSelectedListener) {
    this.onItemSelectedListener = onItemSelectedListener;
  }

  @Override
  public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
    super.layoutDecoratedWithMargins(child, left, top, right, bottom);
    float alpha = calculateItemAlpha(child);
    float scale = calculateItemScale(child);
    applyItemTransform(child, alpha, scale);
    notifySelectionChanged();
  }

  @Override
  public void onAttachedToWindow(RecyclerView view) {
    recyclerView = view;
    super.onAttachedToWindow(recyclerView);
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    if (getOrientation() == HORIZONTAL) {
      return 0;
    }
    int scrolled = super.scrollVerticallyBy(dy, recycler, state);
    // The transforms are reapplied after super has moved the children, because each child's
    // distance from the center has changed.
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      float alpha = calculateItemAlpha(child);
      float scale = calculateItemScale(child);
      applyItemTransform(child, alpha, scale);
    }
    notifySelectionChanged();
    return scrolled;
  }
}
