/*
 * A horizontal LinearLayoutManager that finds which adapter item lies under the list's horizontal
 * center and reports changes to a listener after each horizontal scroll. It keeps the RecyclerView
 * from onAttachedToWindow, so getCenterPosition and scrollToCount work only once the list is
 * attached. scrollToCount turns an item index into a pixel distance, taking each item to be one
 * fifth of the list width.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.view.countchoose;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义线性布局管理器
 * 1. 获取中心位置
 * 2. 添加位置改变回调
 */
public class CountViewLayoutManager extends LinearLayoutManager {

    /**
     * -1 equals RecyclerView.NO_POSITION, so a first scroll that finds no centered child does not
     * call the listener.
     */
    private int lastPosition = -1;
    private RecyclerView recyclerView;
    private final OrientationHelper orientationHelper;

    private OnPositionChangeListener listener;

    public CountViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Always measures horizontally, whatever orientation is passed to the constructor.
        orientationHelper = OrientationHelper.createHorizontalHelper(this);
    }

    /**
     * Returns the first child whose decorated span contains the center (start inclusive, end
     * exclusive). If the center falls in a gap between children, it returns NO_POSITION.
     */
    public int getCenterPosition() {
        int center = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childStart = orientationHelper.getDecoratedStart(child);
            int childEnd = orientationHelper.getDecoratedEnd(child);
            if (childStart <= center && center < childEnd) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public void scrollToCount(int index) {
        int itemWidth = recyclerView.getMeasuredWidth() / 5;
        // Works out the distance from the current center. Example: a 1000 px list gives 200 px
        // items, so with the center at index 1 and the target at index 4 the list scrolls 600 px
        // to the right.
        int distance = (index - getCenterPosition()) * itemWidth;
        recyclerView.smoothScrollBy(distance, 0);
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerView = view;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The center is read after this scroll is applied, so the reported position is current;
        // a listener must be set.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        int position = getCenterPosition();
        if (position != lastPosition) {
            listener.onPositionChanged(position);
            lastPosition = position;
        }
        return scrolled;
    }

    public interface OnPositionChangeListener {
        void onPositionChanged(int index);
    }
}
