/*
 * Adds blank space above the first picker row and below the last one, each getMinColumns
 * row-heights tall; every other row gets no offset.
 */
package layout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PickerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Uses the same row height the picker adapters set in onCreateViewHolder. A 500-pixel list
        // with getMaxColumns 5 gives 100-pixel rows, so getMinColumns 2 yields 200 pixels.
        int itemHeight = parent.getMeasuredHeight()/LayoutMode.instance.getMaxColumns();
        if (childAdapterPosition == 0) {
            outRect.set(0, itemHeight * LayoutMode.instance.getMinColumns(), 0, 0);
        } else if (childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, itemHeight * LayoutMode.instance.getMinColumns());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
