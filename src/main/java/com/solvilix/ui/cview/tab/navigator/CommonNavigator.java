/*
 * Builds a tab bar from a NavigatorAdapter and keeps it in step with a pager. notifyDataSetChanged
 * rebuilds the views: an optional indicator behind a horizontal row of titles, wrapped in a
 * HorizontalScrollView unless in adjust mode. Each layout pass records every title's bounds in
 * mPositions and hands that list to the indicator. Pager callbacks, such as those MagicIndicator
 * forwards, move the indicator, blend the two titles around the offset and scroll the row to
 * centre the position. Adjust mode and the paddings are read only at rebuild, so change them
 * before setting the adapter or rebuild again.
 */
package com.solvilix.ui.cview.tab.navigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tabindicator.PagerIndicator;
import tabnavigator.NavigatorAdapter;
import tabnavigator.PagerTitleView;

/**
 * A row of titles with an indicator under them, built from a NavigatorAdapter. In adjust mode the
 * titles share the width evenly; otherwise they keep their own width and the row scrolls to keep
 * the selected title in view.
 */
public class CommonNavigator extends FrameLayout {
    private NavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private int mLeftPadding;
    private int mRightPadding;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private PagerIndicator<PositionData> mIndicator;
    /**
     * Cleared and refilled in place on every layout and passed to the indicator as this same list
     * object.
     */
    private final List<PositionData> mPositions = new ArrayList<>();
    /**
     * Survives rebuilds, where it is clamped to the new title count, so a data change keeps the
     * selection where it can.
     */
    private int mSelectedIndex;
    /**
     * Latest pager scroll state; onLayout resyncs the indicator and scroll only while it is 0.
     */
    private int mScrollState;

    public CommonNavigator(Context context) {
        super(context);
    }

    public NavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        mAdapter = adapter;
        if (getParent() != null) {
            notifyDataSetChanged();
        }
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public int getLeftPadding() {
        return mLeftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public int getRightPadding() {
        return mRightPadding;
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
    }

    /** Builds the titles and the indicator again from the adapter. */
    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        // Every rebuild starts from scratch by dropping the old views, bounds and indicator. With
        // no adapter, the bar then shows nothing.
        removeAllViews();
        mPositions.clear();
        mIndicator = null;
        mScrollView = null;
        if (mAdapter == null) {
            return;
        }
        FrameLayout content = new FrameLayout(getContext());
        // Adjust mode lets the content fill the bar. Otherwise a scroll view with fillViewport
        // stretches a narrow row to the bar's width and lets a wide one scroll.
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The adapter's indicator is used only if it is a View. It is added before the titles so
        // that it draws beneath them, and the unchecked cast assumes it accepts PositionData.
        PagerIndicator<?> indicator = mAdapter.getIndicator(getContext());
        if (indicator instanceof View) {
            mIndicator = (PagerIndicator<PositionData>) indicator;
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            PagerTitleView title = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so the row can hold fewer children than
            // getCount. Later code counts the children, not the adapter's items.
            if (!(title instanceof View)) {
                continue;
            }
            // Adjust mode gives each title zero width and weight 1, so they split the row evenly.
            // For example, three titles in a 900px row with no padding get 300px each.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, lp);
        }
        // Clamps a selection past the new titles to the last one, so index 5 with 3 titles becomes
        // 2. With no titles it becomes 0.
        if (mSelectedIndex >= count) {
            mSelectedIndex = Math.max(0, count - 1);
        }
        selectTitles(mSelectedIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        // Bounds are read once the children are placed, relative to the title row. Because the row
        // and the indicator both start at the content frame's left edge, the indicator can use
        // these numbers directly.
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            data.contentLeft = data.left;
            data.contentRight = data.right;
            // For a text title, the content bounds are the measured text width centred on the
            // title. For example, a title spanning 100 to 300 with 80px of text gets content
            // bounds 160 to 240; other views keep their full bounds.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int textWidth = (int) tv.getPaint().measureText(String.valueOf(tv.getText()));
                data.contentLeft = data.horizontalCenter() - textWidth / 2;
                data.contentRight = data.contentLeft + textWidth;
            }
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
        }
        // While the pager is idle, a new layout snaps the indicator and the scroll to the selected
        // title without waiting for a scroll event.
        if (mScrollState == 0) {
            onPageScrolled(mSelectedIndex, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer.getChildCount();
        // Titles blend only between pages: the one at position leaves and the next one enters by
        // the same offset. At offset 0 or on the last title nothing is called, and the final
        // colours come from selectTitles.
        if (positionOffset > 0f && position + 1 < count) {
            ((PagerTitleView) mTitleContainer.getChildAt(position)).onLeave(position, count, positionOffset, true);
            ((PagerTitleView) mTitleContainer.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
        if (mScrollView != null && !mPositions.isEmpty() && position >= 0) {
            PositionData current = mPositions.get(Math.min(position, mPositions.size() - 1));
            PositionData next = mPositions.get(Math.min(position + 1, mPositions.size() - 1));
            // The target interpolates between the two title centres and puts that point mid-bar.
            // For example, centres 150 and 350 at offset 0.5 give 250, so a 400px bar scrolls to
            // 50; HorizontalScrollView keeps the scroll within its range.
            float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        // Stored first so that a later rebuild or idle layout restores this selection.
        mSelectedIndex = position;
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        selectTitles(position);
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Tells each title whether it is the one at position; a position outside the row deselects
     * them all.
     */
    private void selectTitles(int position) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            PagerTitleView title = (PagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }
}
