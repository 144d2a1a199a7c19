/*
 * Draws a picker backdrop beneath the list's content: a full-size rounded background, a strip near
 * the top in the same color, and a rounded highlight band centered vertically. Shape bounds are
 * recomputed on every measure and only painted in onDraw, so the drawing follows the latest
 * measured size.
 */
package com.solvilix.bay.biz.words.v2.book.widget.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.WgColorRes;
import app.resources.ColorRes2;
import app.resources.DimenRes;

public class WordsRecyclerPickerView extends RecyclerView {
    private float padding;
    private float cornerRadius;
    private RectF highlightRect;
    private RectF backgroundRect;
    private RectF dividerRect;
    private Paint highlightPaint;
    private Paint backgroundPaint;

    public WordsRecyclerPickerView(Context context) {
        super(context);
        initView(context);
    }

    public WordsRecyclerPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WordsRecyclerPickerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        backgroundRect = new RectF();
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        // The background and the top strip share this paint, so both are filled in the same color.
        backgroundPaint.setColor(getResources().getColor(WgColorRes.biz_wg_color_f5f5f5_2e2e2e));
        highlightRect = new RectF();
        dividerRect = new RectF();
        highlightPaint = new Paint();
        highlightPaint.setColor(getResources().getColor(ColorRes2.color_ffffff));
        highlightPaint.setStyle(Paint.Style.FILL);
        padding = getResources().getDimensionPixelSize(DimenRes.padding6);
        cornerRadius = getResources().getDimensionPixelSize(DimenRes.width4);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters here: each later shape paints over the earlier ones, and super.onDraw runs
        // last so its own drawing lands on top of the backdrop.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        canvas.drawRect(dividerRect, backgroundPaint);
        canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, highlightPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // Example: a 300 px wide view with 12 px padding gives a highlight from x 12 to x 288. The
        // band's top is half the measured height minus half the band height, which centers it
        // vertically.
        float padStrokeX = 2 * padding;
        float highlightWidth = getMeasuredWidth() - padStrokeX;

        float highlightHeight = getResources().getDimensionPixelSize(DimenRes.height17);
        float highlightStrokeY = 0;
        float highlightX = padding;
        float highlightY = getMeasuredHeight() / 2f - highlightHeight / 2f;

        highlightRect.set(highlightX, highlightY,
                highlightX + highlightWidth, highlightY + highlightHeight
        );

        // With highlightStrokeY at 0, the background covers the whole view from its top edge.
        backgroundRect.set(0, highlightStrokeY,
                getMeasuredWidth(), getMeasuredHeight());

        // The strip is inset 8 px on each side and runs from y 4 down to twice the corner radius,
        // painted with the background paint.
        float dividerWidth = getMeasuredWidth() - 8;
        dividerRect.set(8, 4, dividerWidth,
                cornerRadius * 2
        );
    }
}
