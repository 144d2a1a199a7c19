/*
 * Adds a thin dashed horizontal line under items of a vertical LinearLayoutManager list.
 * getItemOffsets reserves a gap of dividerHeight pixels below every item. onDraw strokes one dash
 * across the padded width at the bottom edge of each visible child except the last. Layout
 * managers that are not linear, and horizontal lists, get no gap.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.summary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

final class DashedDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel lengths of dash on, gap off, dash on, gap off, starting at phase 0.
     */
    private static final float[] DASH_PATTERN = new float[]{8f, 10f, 8f, 10f};

    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path dashPath = new Path();

    private final int dividerHeight;

    private final float strokeWidth;

    DashedDividerDecoration(@NonNull Context context, @ColorInt int color) {
        // The stroke is half a density-independent pixel. At density 3 that is 1.5px, so the gap
        // is ceil to 2. At density 1 it is 0.5px, and max keeps the gap at 1.
        strokeWidth = context.getResources().getDisplayMetrics().density * 0.5f;
        dividerHeight = Math.max(1, (int) Math.ceil(strokeWidth));
        dashPaint.setColor(color);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        dashPaint.setPathEffect(new DashPathEffect(DASH_PATTERN, 0f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only a LinearLayoutManager has an orientation to check, so any other manager leaves
        // outRect unchanged.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas,
                       @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        float left = parent.getPaddingLeft();
        float right = parent.getWidth() - parent.getPaddingRight();

        // Stops before the last child, so no line is drawn under the final visible item even
        // though its gap is reserved. y is the child's bottom plus its bottom margin, which is the
        // top of the reserved gap.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            float y = child.getBottom() + params.bottomMargin;
            dashPath.reset();
            dashPath.moveTo(left, y);
            dashPath.lineTo(right, y);
            canvas.drawPath(dashPath, dashPaint);
        }
    }
}
