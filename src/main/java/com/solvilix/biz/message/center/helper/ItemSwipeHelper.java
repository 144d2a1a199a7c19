/*
 * Lets a RecyclerView row be swiped left to show actions painted behind it. The constructor
 * attaches an ItemTouchHelper that uses this object as its callback. Swiping stays off until
 * enableSwipe is called. While a swipe is in progress, onChildDraw asks the subclass for the row's
 * actions and paints them from the right edge. A finished swipe rebinds the row so it comes back
 * into place, then runs the first action with the row's position.
 */
package com.solvilix.biz.message.center.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipes the rows of a list to the left to show their actions, each {@code actionWidth} wide,
 * drawn behind the row. A row swiped all the way runs its first action with the row's position
 * and springs back. Swiping is off until {@link #enableSwipe()}.
 */
public abstract class ItemSwipeHelper extends SwipeHelper {

    /**
     * The list whose adapter is told to rebind a swiped row.
     */
    private final RecyclerView recyclerView;
    /**
     * Width in pixels of each action's area behind the row.
     */
    private final int actionWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False from the start, so no row can be swiped until enableSwipe is called.
     */
    private boolean swipeEnabled;

    public ItemSwipeHelper(Context context, RecyclerView recyclerView, int actionWidth) {
        this.recyclerView = recyclerView;
        this.actionWidth = actionWidth;
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    /**
     * Adds the actions of the row that {@code holder} shows, from the right edge leftwards.
     */
    public abstract void createSwipeActions(RecyclerView.ViewHolder holder, List<SwipeAction> swipeActions);

    public void enableSwipe() {
        swipeEnabled = true;
    }

    public void disableSwipe() {
        swipeEnabled = false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions, so rows are never reordered; the left swipe direction is granted
        // only while swiping is enabled.
        return makeMovementFlags(0, swipeEnabled ? ItemTouchHelper.LEFT : 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read before anything changes the list; NO_POSITION means the row is
        // already gone, and then nothing is rebound or run.
        int position = viewHolder.getAdapterPosition();
        List<SwipeAction> actions = new ArrayList<>();
        // The actions are built again for this row, so the one that runs is the same first action
        // that was painted at the right edge.
        createSwipeActions(viewHolder, actions);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            // Rebinding the swiped row puts it back in place rather than leaving it swiped out of
            // view.
            adapter.notifyItemChanged(position);
        }
        if (!actions.isEmpty() && position != RecyclerView.NO_POSITION) {
            // Only the first action runs; a row without actions only springs back.
            actions.get(0).listener.onClick(position);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Paints only during a swipe to the left; a still or right-moving row gets no action
        // backgrounds.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<SwipeAction> actions = new ArrayList<>();
            createSwipeActions(viewHolder, actions);
            View item = viewHolder.itemView;
            int right = item.getRight();
            for (SwipeAction action : actions) {
                // Each action fills one actionWidth slot ending at right, cut off at the row's
                // left edge; with right at 1080 and a width of 200, the first action spans 880 to
                // 1080 and the second 680 to 880.
                Rect area = new Rect(Math.max(right - actionWidth, item.getLeft()), item.getTop(), right, item.getBottom());
                paint.setColor(action.backgroundColor);
                c.drawRect(area, paint);
                paint.setColor(0xFFFFFFFF);
                paint.setTextSize(action.textSize);
                paint.setTextAlign(Paint.Align.CENTER);
                // Ascent is negative, so subtracting half of descent plus ascent places the text's
                // visual middle on the slot's centre line.
                float baseline = area.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
                c.drawText(action.text, area.exactCenterX(), baseline, paint);
                right -= actionWidth;
            }
        }
        // The default drawing moves the row by dX, which uncovers the painted actions from the
        // right.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public interface SwipeActionListener {
        void onClick(int position);
    }

    /**
     * One action behind a row: its text, an icon (0 for none), its background colour, its text
     * size in pixels and what it does.
     */
    public static class SwipeAction {
        final String text;
        final int icon;
        final int backgroundColor;
        final int textSize;
        final SwipeActionListener listener;

        public SwipeAction(String text, int icon, int backgroundColor, int textSize, SwipeActionListener listener) {
            this.text = text;
            this.icon = icon;
            this.backgroundColor = backgroundColor;
            this.textSize = textSize;
            this.listener = listener;
        }
    }
}
