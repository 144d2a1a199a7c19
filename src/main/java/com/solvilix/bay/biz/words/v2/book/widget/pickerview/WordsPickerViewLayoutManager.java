/*
 * Lays out a vertical picker list and restyles each visible row by its distance from the list's
 * vertical middle. Rows shrink toward 0.9 scale and fade toward transparent as they move away from
 * the middle. Styling runs when each child is laid out and after each vertical scroll. Both paths
 * then report the row under the middle to the listener, but only when it differs from the last one
 * reported. The attached RecyclerView is captured in onAttachedToWindow and the styling and
 * centering calls read it, so the manager must be attached before any of them runs.
 */
package com.solvilix.bay.biz.words.v2.book.widget.pickerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutMode;

public class WordsPickerViewLayoutManager extends LinearLayoutManager {
    @NonNull
    private final OrientationHelper orientationHelper;
    private final float minScale = 0.1f;
    private final float maxScale = 0.9f;
    private RecyclerView recyclerView;
    /**
     * Starts at -1, the same value as RecyclerView.NO_POSITION, so having no row under the middle
     * before any selection never fires the listener.
     */
    private int selectedPosition = -1;
    @Nullable
    private OnPositionChangedListener positionListener;

    public WordsPickerViewLayoutManager(Context context) {
        super(context);
        orientationHelper = OrientationHelper.createVerticalHelper(this);
    }

    /**
     * Scale falls linearly from 1 at the middle to 1 - maxScale, that is 0.9, at 45% of the height
     * away, and stays there beyond that. Example: a height of 500 gives a range of 225; a row
     * centered at 362.5 is 112.5 away, so rate = 0.1 * 112.5 / 225 = 0.05 and scale = 0.95. A zero
     * height makes 0/0 NaN, which is returned as full scale.
     */
    private float computeScale(View itemView) {
        float parentCenter = getHeight() / 2f;
        float scaleRangeMax = 0.9f * getHeight() / 2f;
        float itemCenter = (getAdjustedBottom(itemView) + getAdjustedTop(itemView)) / 2f;
        float distance = Math.min(scaleRangeMax, Math.abs(parentCenter - itemCenter)) - 0;
        float rate = 1f * (1f - maxScale) * distance / (scaleRangeMax - 0);

        float val = 1f - rate;
        return Float.isNaN(val) ? 1 : val;
    }

    /**
     * Uses the same distance as computeScale, but alpha falls all the way to 0 at the edge of the
     * range. The row 112.5 away within a range of 225 from the scale example gets alpha 0.5.
     */
    private float computeAlpha(View itemView) {
        float parentCenter = getHeight() / 2f;
        float scaleRangeMax = 0.9f * getHeight() / 2f;
        float itemCenter = (getAdjustedBottom(itemView) + getAdjustedTop(itemView)) / 2f;
        float distance = Math.min(scaleRangeMax, Math.abs(parentCenter - itemCenter)) - 0;
        float rate = 1f * (1f - 0f) * distance / (scaleRangeMax - 0);
        return 1f - rate;
    }

    private void notifySelectionChanged() {
        int center = findCenterPosition();
        // Fires only on a change, so the repeated calls made while each child is laid out collapse
        // into one notification per new middle row.
        if (center != selectedPosition) {
            selectedPosition = center;
            if (positionListener != null) {
                positionListener.onPositionChanged(center);
            }
        }
    }

    /**
     * Takes the row height as a fifth of the list's measured height and lifts the last row's
     * bottom by two rows, which moves its computed center up by one row height.
     */
    private int getAdjustedBottom(View itemView) {
        int itemPosition = recyclerView.getChildAdapterPosition(itemView);
        int itemHeight = recyclerView.getMeasuredHeight() / 5;
        int newBottom = super.getDecoratedBottom(itemView);

        if (itemPosition == getItemCount() - 1) {
            newBottom = newBottom - 2 * (itemHeight);
        }

        return newBottom;
    }

    private int getAdjustedTop(@NonNull View itemView) {
        int itemPosition = recyclerView.getChildAdapterPosition(itemView);
        int itemHeight = recyclerView.getMeasuredHeight() / 5;
        int newTop = super.getDecoratedTop(itemView);

        // Lowers the first row's top by two rows, which moves its center down by one row; a
        // single-item list gets both shifts.
        if (itemPosition == 0) {
            newTop = newTop + 2 * (itemHeight);
        }

        return newTop;
    }

    private void applyScaleAndAlpha(View itemView, float scale, float alpha) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(
                itemView);
        holder.itemView.setScaleX(scale);
        holder.itemView.setScaleY(scale);
        holder.itemView.setAlpha(alpha);
    }

    /**
     * Uses the plain decorated bounds, not the adjusted ones. Start is inclusive and end
     * exclusive, so a row boundary exactly on the middle selects the row below it. Returns
     * NO_POSITION when no child covers the middle.
     */
    public int findCenterPosition() {
        final int parentCenter = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            int itemStart = orientationHelper.getDecoratedStart(item);
            int itemEnd = orientationHelper.getDecoratedEnd(item);

            if (itemStart <= parentCenter && parentCenter < itemEnd) {
                int itemPosition = recyclerView.getChildAdapterPosition(
                        item);

                return itemPosition;
            }
        }

        return RecyclerView.NO_POSITION;
    }

    /**
     * Scrolls by whole rows, taking each row to be the list height divided by the layout's max
     * column count. Example: height 500 with 5 columns, middle row 4 and target 7 scrolls 3 * 100
     * = 300 px down.
     */
    public void scrollToPositionCentered(int position) {
        int itemHeight = recyclerView.getMeasuredHeight() / LayoutMode.instance.getMaxColumns();
        int scrollDist = (position - findCenterPosition()) * itemHeight;
        recyclerView.scrollBy(0, scrollDist);
    }

    public void setPositionListener(@Nullable OnPositionChangedListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void layoutDecoratedWithMargins(@NonNull View child, int left, int top, int right, int bottom) {
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);

        float scale = computeScale(child);
        float alpha = computeAlpha(child);
        applyScaleAndAlpha(child, scale, alpha);

        notifySelectionChanged();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // In horizontal orientation the method consumes nothing and returns 0 without scrolling.
        if (getOrientation() == LinearLayoutManager.VERTICAL) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);

            // Every child is restyled after the base scroll because its distance to the middle has
            // changed.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);

                float scale = computeScale(child);
                float alpha = computeAlpha(child);
                applyScaleAndAlpha(child, scale, alpha);
            }

            notifySelectionChanged();
            return scrolled;
        } else {
            return 0;
        }
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
}
