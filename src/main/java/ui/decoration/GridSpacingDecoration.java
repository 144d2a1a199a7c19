/*
 * Spaces the cells of a grid list: the horizontal gap is split between each cell's left and right
 * by column, and every row after the first gets the vertical gap on top. Lists without a
 * GridLayoutManager get only the base offsets.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final float horizontalSpacing;
    private final float verticalSpacing;

    public GridSpacingDecoration(float horizontalSpacing, float verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildLayoutPosition(view);
        final int itemCount = state.getItemCount();
        // Positions outside 0 to itemCount - 1, such as -1 for a view with no layout position, get
        // no extra offset.
        boolean isValidePosition = position >= 0 && position < itemCount;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (isValidePosition && layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final int columns = gridLayoutManager.getSpanCount();
            final int column = position % columns;
            final int row = position / columns;
            // With 3 columns and spacing 30 the step is 15: column 0 gets left 0 and right 30,
            // column 1 left 15 and right 15, column 2 left 30 and right 0. With one column the
            // float division gives Infinity or NaN, 0 times that is NaN, and the int cast yields
            // 0.
            outRect.left = (int) (column * (horizontalSpacing / (columns - 1)));
            outRect.right = (int) (horizontalSpacing - outRect.left);
            if (row != 0){
                    outRect.top = (int) verticalSpacing;
            }
        }
    }
}
