/*
 * Draws dashed horizontal dividers between the visible children of a RecyclerView and, for
 * vertical LinearLayoutManager layouts, reserves space below each item. Insets are given in dp
 * through fluent setters and stored in pixels. An unset inset falls back to the RecyclerView's
 * padding the first time it draws.
 */
package ui.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display.DisplayUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    @ColorInt
    private int color;
    /**
     * -1 marks an inset as unset; once onDraw resolves it from padding, it keeps that value.
     */
    private int leftInset = -1;
    private int rightInset = -1;
    private int topOffset = 0;
    private int bottomOffset = 0;
    private int strokeWidth;

    private final Path path;
    private final Paint paint;
    private final PathEffect pathEffect;

    public DividerDecoration(Context context, @ColorInt int color) {
        this.context = context;
        this.strokeWidth = DisplayUtils.dipToPxInt(1);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        path = new Path();
        // Dash pattern in pixels: 8 drawn, 10 gap, repeating from phase 0.
        pathEffect = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);
        this.color = color;
    }

    public DividerDecoration setLeftInset(int dp) {
        leftInset = DisplayUtils.dipToPxInt(context, dp);
        return this;
    }

    public DividerDecoration setRightInset(int dp) {
        rightInset = DisplayUtils.dipToPxInt(context, dp);
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Other layout managers and horizontal linear ones keep the default offsets from super,
        // but onDraw still draws for them.
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

        if (llm.getOrientation() != LinearLayoutManager.VERTICAL) return;

        outRect.top = topOffset;
        // The stroke width is added so the gap has room for the line, e.g. a 3 px stroke with
        // bottomOffset 0 gives a 3 px gap.
        outRect.bottom = bottomOffset + strokeWidth;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        final int childCount = parent.getChildCount();
        if (leftInset == -1) leftInset = parent.getPaddingLeft();
        if (rightInset == -1) rightInset = parent.getPaddingRight();

        // Stops one short, so the last visible child gets no divider; with 5 children, 4 lines are
        // drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            final float dividerLeft = leftInset;
            final float dividerRight = parent.getWidth() - rightInset;
            // The line sits at the child's bottom plus its bottom margin, where the reserved gap
            // begins; e.g. parent width 1080 and rightInset 48 end it at x = 1032.
            final float dividerY = view.getBottom() + params.bottomMargin;

            path.reset();
            path.moveTo(dividerLeft, dividerY);
            path.lineTo(dividerRight, dividerY);
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setPathEffect(pathEffect);
            canvas.drawPath(path, paint);
        }
    }
}
