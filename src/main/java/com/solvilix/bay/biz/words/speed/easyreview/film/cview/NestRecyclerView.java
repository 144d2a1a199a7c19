/*
 * Lets a vertically scrolling list nested in another scrolling parent keep a drag to itself until
 * the drag pushes past one of its ends. On each touch down it asks the parent not to intercept. On
 * each move it asks the layout manager whether the list shows its first or last item in full and
 * whether the finger pushes past that end; if so, it hands the gesture back to the parent. Release
 * and cancel always give interception back to the parent.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView {

    /**
     * Y of the down event or of the last move the list kept; moves handed to the parent leave it
     * unchanged.
     */
    private float lastTouchY = 0;
    private boolean atTopEdge = false;
    private boolean atBottomEdge = false;

    /**
     * These keep their values from the previous move when the layout manager is not a
     * LinearLayoutManager.
     */
    private int lastVisibleItem, firstVisibleItem;

    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets at most one flag. Bottom is set when the last item is fully shown and the finger moves
     * up: for 10 items, last visible 9, y going from 300 to 280. Otherwise top is set when item 0
     * is fully shown and the finger moves down.
     */
    private void updateEdgeState(float currentTouchY) {
        atTopEdge = false;
        atBottomEdge = false;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        }
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        if (childCount > 0) {
            if (lastVisibleItem == itemCount - 1) {
                if (canScrollVertically(-1) && (currentTouchY < lastTouchY)) {
                    atBottomEdge = true;
                }
            } else if (firstVisibleItem == 0) {
                if (canScrollVertically(1) && (currentTouchY > lastTouchY)) {
                    atTopEdge = true;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentTouchY = e.getY();
                updateEdgeState(currentTouchY);
                // A list that can scroll neither way never keeps the move.
                if (canScrollVertically(-1) || canScrollVertically(1)) {
                    if (atBottomEdge || atTopEdge) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastTouchY = currentTouchY;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
