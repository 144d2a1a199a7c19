/*
 * Text view for an answer cell that can paint an error image over its whole area and, when
 * selected, a vertical focus line near its left edge. Each setter stores its flag and invalidates,
 * so onDraw repaints with the new state.
 */
package com.solvilix.biz.exam.training.common.cview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvilix.biz.exam.training.R;
import com.solvilix.lib.anr.mt.MethodTrace;

/**
 * 下划线样式的编辑文本
 */

public class AnswerEditView extends TextView {
    private boolean showError;
    private boolean showMarker; // 编辑框有焦点时，是否显示焦点竖线

    private Paint linePaint;

    /**
     * Both flags start off, so a new cell draws just its text until a setter is called.
     */
    public AnswerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodTrace.enter(8105);
        showError = false;
        showMarker = false;
        initPaint(context);
        MethodTrace.exit(8105);
    }

    public AnswerEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        MethodTrace.enter(8104);
        MethodTrace.exit(8104);
    }

    private void initPaint(Context context) {
        MethodTrace.enter(8106);
        int lineColor = ContextCompat.getColor(context, R.color.biz_exam_training_color_2ba_green);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        // The stroke width is in pixels, so the line keeps the same pixel thickness on every
        // screen density.
        linePaint.setStrokeWidth(3);
        MethodTrace.exit(8106);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTrace.enter(8107);
        super.onDraw(canvas);
        if (showError) {
            // The image is drawn after super.onDraw, so it sits on top of the text, stretched to
            // the view's current width and height.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.biz_exam_training_icon_answer_cell_error);
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        if (showMarker) {
            // The line needs both the marker flag and the selected state, and AnswerSectionView
            // sets these separately. It runs at x = margin5, from margin7 below the top to margin7
            // above the bottom.
            if (isSelected()) {
                int startX = (int) getContext().getResources().getDimension(R.dimen.margin5);
                int vMargin = (int) getContext().getResources().getDimension(R.dimen.margin7);
                canvas.drawLine(startX, vMargin, startX, getHeight() - vMargin, linePaint);
            }
        }
        MethodTrace.exit(8107);
    }

    public void setShowError(boolean showError) {
        MethodTrace.enter(8108);
        this.showError = showError;
        invalidate();
        MethodTrace.exit(8108);
    }

    public void setShowMarker(boolean showMarker) {
        MethodTrace.enter(8109);
        this.showMarker = showMarker;
        invalidate();
        MethodTrace.exit(8109);
    }

    public boolean isShowMarker() {
        MethodTrace.enter(8110);
        boolean showMarker = this.showMarker;
        MethodTrace.exit(8110);
        return showMarker;
    }
}
