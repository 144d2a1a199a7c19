/*
 * Lays out a vertical list like a picker wheel. Each child is scaled and faded by how far its
 * center is from the middle of the list's height, and the adapter position of the child covering
 * that middle is kept. The transform runs as each child is laid out and again on every child after
 * each vertical scroll. Centers come from decorated bounds, with the first and last items
 * shortened by two fifths of the measured height. Lookups go through the RecyclerView captured on
 * attach, so layout has to come after attachment.
 */
package com.solvilix.bay.biz.words.widget.pickerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

public class WordsPickerViewLayoutManager extends LinearLayoutManager {
    private OrientationHelper positionHelper;
    private int selectedPosition;
    private RecyclerView recyclerView;

    protected WordsPickerViewLayoutManager() {
        // LinearLayoutManager's context constructor leaves the orientation vertical, which matches
        // the vertical helper built next.
        super(null);
        positionHelper = OrientationHelper.createVerticalHelper(this);
    }

    /**
     * Linear from 1 at the midpoint to 0.9 once the distance reaches nine tenths of the half
     * height: a height of 1000 gives midpoint 500 and limit 450, so a center at 275 is 225 away
     * and scales to 0.95.
     */
    private float computeScale(View view) {
        float totalSpace = getHeight() / 2.0f;
        float scaleDistanceLimit = totalSpace * 0.9f;
        float yCenter = (getAdjustedBottom(view) + getAdjustedTop(view)) / 2.0f;
        float distance = Math.abs(totalSpace - yCenter);

        // scale goes from 1 at the center down to 0.9 at the distance limit
        float scale = (0.9f - 1) * (Math.min(scaleDistanceLimit, distance) - 0) / (scaleDistanceLimit - 0) + 1;

        // fall back to 1 when the result is NaN
        if (Float.isNaN(scale)) {
            // A zero height makes the limit 0 and the ratio 0/0.
            scale = 1;
        }
        return scale;
    }


    /**
     * Uses the same distance as computeScale, mapped linearly to 1 at the midpoint and 0 at or
     * past the limit; with a height of 1000, a center 225 px away gets alpha 0.5.
     */
    private float computeAlpha(View view) {
        float totalSpace = getHeight() / 2.0f;
        float scaleDistanceLimit = totalSpace * 0.9f;
        float yCenter = (getAdjustedBottom(view) + getAdjustedTop(view)) / 2.0f;
        float distance = Math.abs(totalSpace - yCenter);

        // alpha goes from 1 at the center down to 0 at the distance limit
        float alpha = -1.0f * (Math.min(scaleDistanceLimit, distance) - 0) / (scaleDistanceLimit - 0) + 1;
        return alpha;
    }

    /**
     * Caches the adapter position over the midpoint after each layout or scroll; this may be -1
     * when findCenterPosition finds no match.
     */
    private void updateSelectedPosition() {
        int _selectedPosition = findCenterPosition();
        if (_selectedPosition != selectedPosition) {
            selectedPosition = _selectedPosition;
        }
    }

    /**
     * For the last adapter item the bottom moves up by two integer fifths of the measured height
     * (1000 gives 400), so its center comes from a shorter span; other items keep the decorated
     * bottom.
     */
    private int getAdjustedBottom(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        int quintuple = recyclerView.getMeasuredHeight() / 5;

        // 底部空出两格距离
        return (position == getItemCount() - 1)
                ? super.getDecoratedBottom(view) - quintuple * 2
                : super.getDecoratedBottom(view);
    }

    /**
     * Mirror of getAdjustedBottom for the first item, whose top moves down by the same two fifths.
     */
    private int getAdjustedTop(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        int quintuple = recyclerView.getMeasuredHeight() / 5;

        // 顶部空出两格距离
        return (position == 0)
                ? super.getDecoratedTop(view) + quintuple * 2
                : super.getDecoratedTop(view);
    }

    /**
     * Scale is uniform in x and y, so items shrink around their own pivot without stretching.
     */
    private void applyTransform(View view, float scale, float alpha) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        holder.itemView.setScaleX(scale);
        holder.itemView.setScaleY(scale);
        holder.itemView.setAlpha(alpha);
    }

    // 获取居中的view的位置
    public int findCenterPosition() {
        // Checks children in layout order against the half-open span [top, bottom) of plain
        // decorated bounds, not the adjusted ones, so a midpoint on a shared edge belongs to the
        // lower child; returns the first match, or -1 when no child covers the midpoint, including
        // an empty layout.
        int parentHeightMidPoint = getHeight() / 2;

        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);

            int childTop = positionHelper.getDecoratedStart(child);
            int childBottom = positionHelper.getDecoratedEnd(child);

            if (childTop <= parentHeightMidPoint && parentHeightMidPoint < childBottom) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }

        return -1;
    }

    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
        // Applying here gives each newly placed child its transform at once, before any scroll;
        // the selection is refreshed after every child placed.
        applyTransform(child, computeScale(child), computeAlpha(child));
        updateSelectedPosition();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Every adapter-position and view-holder lookup goes through this reference, and nothing
        // sets it before attach.
        recyclerView = view;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int orientation = getOrientation();
        // A horizontal layout consumes no vertical scroll.
        if (orientation == HORIZONTAL) {
            return 0;
        } else { // VERTICAL
            // The superclass moves children and may lay out new ones; children already on screen
            // shift as well, so every child is transformed again afterwards.
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            int childCount = getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                applyTransform(child, computeScale(child), computeAlpha(child));
            }

            updateSelectedPosition();

            // Returning the consumed distance lets RecyclerView stop at the ends of the list.
            return scrolled;
        }
    }
}
