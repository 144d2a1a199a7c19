/*
 * Lets a RecyclerView row slide sideways through ItemTouchHelper by scrolling the row's own
 * content instead of translating it, showing up to maxScrollX pixels at the right. The swipe
 * thresholds are set so that a swipe never completes and the row returns each time. onChildDraw
 * follows the finger while the touch is active, then during the return either holds the row open
 * or eases it back to zero. clearView clamps the final scroll.
 */
package swipe;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑动时滚动 itemView，最多露出 maxScrollX 的宽度
 */
public class HorizontalSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * This gesture state belongs to the callback, not to a row. initialScrollX is the scroll when
     * dX was 0, and startScrollX and startDx record the first frame after release.
     */
    private boolean dragStarted;
    private float startDx;
    private int startScrollX;
    private int initialScrollX;
    private final int maxScrollX;

    public HorizontalSwipeCallback(int maxScrollX) {
        this.maxScrollX = maxScrollX;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                     @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder,
                  int direction) {
        //no need
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // This keeps the final scroll within 0 to maxScrollX.
        if (viewHolder.itemView.getScrollX() > maxScrollX) {
            viewHolder.itemView.scrollTo(maxScrollX, 0);
        } else if (viewHolder.itemView.getScrollX() < 0) {
            viewHolder.itemView.scrollTo(0, 0);
        }
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Limits this large keep any fling or distance from counting as a swipe, so onSwiped is
        // never reached and the row is animated back.
        return Integer.MAX_VALUE;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder, float dX,
                                    float dY, int actionState, boolean isCurrentlyActive) {
        // A dX of 0 marks the start of a gesture; the current scroll becomes the base, so a row
        // that is already open moves on from where it is.
        if (dX == 0) {
            initialScrollX = viewHolder.itemView.getScrollX();
            dragStarted = true;
        }
        if (isCurrentlyActive) {
            // Moving the finger left gives a negative dX and a positive scroll: starting from 0, a
            // dX of -120 scrolls the row to 120.
            viewHolder.itemView.scrollTo(initialScrollX + (int) -dX, 0);
        } else {
            if (dragStarted) {
                dragStarted = false;
                startScrollX = viewHolder.itemView.getScrollX();
                startDx = dX;
            }

            if (viewHolder.itemView.getScrollX() >= maxScrollX) {
                // Past the limit, the row stays open at least maxScrollX while dX returns to 0.
                viewHolder.itemView.scrollTo(Math.max(initialScrollX + (int) -dX, maxScrollX), 0);
            } else {
                // Otherwise the scroll shrinks in step with dX: with startScrollX 60 and startDx
                // -60, a dX of -30 gives 30 and a dX of 0 gives 0.
                viewHolder.itemView.scrollTo((int) (startScrollX * dX / startDx), 0);
            }
        }
    }

}
