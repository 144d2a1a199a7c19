/*
 * Draws the same dashed dividers between visible RecyclerView children, but in onDrawOver, so they
 * are painted on top of item content. It reserves no item space, because getItemOffsets is not
 * overridden. The left inset is set in dp and stored in pixels, and unset insets fall back to the
 * RecyclerView's padding on first draw.
 */
package ui.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.display.DisplayUtils;

public class OverlayDividerDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    @ColorInt
    private int color;
    /**
     * -1 means unset; the first draw replaces it with the padding, and later draws keep that
     * value.
     */
    private int leftInset = -1;
    private int rightInset = -1;
    private int topOffset = 0;
    private int bottomOffset = 0;
    private int strokeWidth;

    private final Path path;
    private final Paint paint;
    private final PathEffect pathEffect;

    public OverlayDividerDecoration(Context context, @ColorInt int color) {
        this.context = context;
        this.strokeWidth = DisplayUtils.dipToPxInt(1);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        path = new Path();
        pathEffect = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);
        this.color = color;
    }

    public OverlayDividerDecoration setLeftInset(int dp) {
        leftInset = DisplayUtils.dipToPxInt(context, dp);
        return this;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        if (leftInset == -1) leftInset = parent.getPaddingLeft();
        if (rightInset == -1) rightInset = parent.getPaddingRight();

        // The last visible child gets no divider: with 3 children, lines go below the first two
        // only.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            final float dividerLeft = leftInset;
            final float dividerRight = parent.getWidth() - rightInset;
            // Child bottom plus bottom margin; the line spans from leftInset to the parent width
            // minus rightInset.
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
