/*
 * Draws a circular progress arc over a background arc and animates the progress between values.
 * XML attributes set the colors, angles and stroke width. onMeasure sizes the view as a square,
 * fits the arc inside it and picks a gradient or solid progress color. animateTo records the old
 * and new values and starts ProgressAnimation, which on each frame recomputes progressSweepAngle,
 * optionally updates a TextView and lets a ProgressCallback adjust the paint. It then requests the
 * redraw that onDraw performs, with the progress arc starting at startAngle and covering value
 * over maxNum of sweepAngle.
 */
package com.solvilix.biz.web.cview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.solvilix.kaoyan.R;

public class CircleBarView extends View {
    private Paint progressPaint;
    private Paint bgPaint;

    // 绘制区域
    private RectF arcBounds;

    /**
     * The solid color is used when the gradient start or end color is missing. The value -1 in the
     * start and end fields marks an attribute that was not set, and onMeasure checks for it.
     */
    private int progressColor;
    private int progressStartColor;
    private int progressEndColor;

    private int bgColor;
    private float startAngle; // 起始角度
    private float sweepAngle; // 圆弧经过的角度
    private float barWidth;

    // 默认尺寸
    private int defaultSize;

    // 进度条数值
    private float progressNum;
    // 之前传入进度条数值
    private float previousNum;

    // 进度条最大数值
    private float maxNum;

    // 当前进度
    private float progressSweepAngle;

    // 动画控制
    private ProgressAnimation animation;

    /**
     * Optional. Without it the arc still animates, but no text is updated and the paint is not
     * adjusted.
     */
    private ProgressCallback animationListener;

    /**
     * Updated each frame only when a ProgressCallback is also set, because its text comes from
     * formatText.
     */
    private TextView textView;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Reads the styleable attributes with defaults: green progress, gray background, start 0°, a
     * full 360° sweep and a 10 px bar. It recycles the TypedArray, then builds the two stroke
     * paints with the same width and round caps so the bar lies exactly on its track.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        progressColor = typedArray.getColor(R.styleable.CircleBarView_progress_color, 0xFF00FF00);
        progressStartColor = typedArray.getColor(R.styleable.CircleBarView_progress_start_color, -1);
        progressEndColor = typedArray.getColor(R.styleable.CircleBarView_progress_end_color, -1);
        bgColor = typedArray.getColor(R.styleable.CircleBarView_bg_color, 0xFF888888);
        startAngle = typedArray.getFloat(R.styleable.CircleBarView_start_angle, 0f);
        sweepAngle = typedArray.getFloat(R.styleable.CircleBarView_sweep_angle, 360f);
        barWidth = typedArray.getDimension(R.styleable.CircleBarView_bar_width, 10f);
        typedArray.recycle();

        progressNum = 0.0f;
        previousNum = 0.0f;
        maxNum = 100.0f;
        defaultSize = 100;
        arcBounds = new RectF();
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);// 抗锯齿
        progressPaint.setStrokeWidth(barWidth);// 设置进度条宽度
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 设置进度条首尾为半圆形
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);// 抗锯齿
        bgPaint.setStrokeWidth(barWidth);// 设置进度条宽度
        bgPaint.setStrokeCap(Paint.Cap.ROUND); // 设置进度条首尾为半圆形

        animation = new ProgressAnimation();
    }

    /**
     * EXACTLY uses the parent's size, AT_MOST caps the default at the limit, and UNSPECIFIED keeps
     * the default. With a default of 100, AT_MOST 60 gives 60 and AT_MOST 500 gives 100.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = defaultSize;

        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, size);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        return result;
    }

    /**
     * Clears both values and the drawn angle, then redraws so only the empty track shows.
     */
    public void reset() {
        progressNum = 0.0f;
        previousNum = 0.0f;
        progressSweepAngle = 0.0f;
        invalidate();
    }

    /**
     * The old target becomes the start value, so the arc animates from where the last call aimed
     * rather than from a partly finished frame. The value is not clamped to maxNum.
     */
    public void animateTo(float progressNum, int animationDuration) {
        this.previousNum = this.progressNum;
        this.progressNum = progressNum;
        animation.setDuration(animationDuration);
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画底色
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, bgPaint);
        // 画进度条
        canvas.drawArc(arcBounds, startAngle, progressSweepAngle, false, progressPaint);
    }


    /**
     * Height is measured first and caps the width, so the view is a square of the smaller side.
     * Example: width EXACTLY 300 and height AT_MOST 500 with a default of 100 give 100 by 100, and
     * with barWidth 10 the arc box is (5, 5, 95, 95).
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 计算高度
        int finalHeight = measureSize(defaultSize, heightMeasureSpec);
        // 确保长宽高一致
        int finalWidth = Math.min(measureSize(defaultSize, widthMeasureSpec), finalHeight);
        // 测量出实际控件大小
        setMeasuredDimension(finalWidth, finalWidth);

        // The arc is inset by half the bar width because a stroke is centered on its path. A view
        // narrower than two bar widths keeps the previous bounds.
        if (finalWidth >= barWidth * 2) {
            arcBounds.set(barWidth / 2, barWidth / 2, finalWidth - barWidth / 2, finalWidth - barWidth / 2);
        }
        // The gradient is created on the first measure only and keeps that first center
        // afterwards. A solid color is reapplied on each pass.
        if (progressPaint.getShader() != null)
            return;
        // With both ends set, a SweepGradient centered in the square runs from start to end and
        // back to start, with evenly spaced stops. This makes the colors meet without a seam where
        // the sweep wraps around.
        if (progressStartColor != -1 && progressEndColor != -1) {
            // 初始化渐变
            progressPaint.setShader(new SweepGradient(
                    finalWidth / 2,
                    finalWidth / 2,
                    new int[]{progressStartColor, progressEndColor, progressStartColor}, null));
        } else {
            progressPaint.setColor(progressColor);
        }

    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public void setOnAnimationListener(ProgressCallback animationListener) {
        this.animationListener = animationListener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * On each frame it interpolates from previousNum to progressNum and converts the value to an
     * angle.
     */
    public class ProgressAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            Log.d("anim", "interpolatedTime = " + interpolatedTime);
            // The angle is sweepAngle times value divided by maxNum. Example: with sweepAngle 360,
            // maxNum 100, previousNum 20 and progressNum 70, time 0.5 gives 360·0.5·50/100 +
            // 20·360/100 = 90 + 72 = 162°. At time 1 it reaches 252°, which is 70% of the sweep.
            progressSweepAngle = (sweepAngle * interpolatedTime * (progressNum - previousNum)) / maxNum +
                    previousNum * sweepAngle / maxNum;
            Log.d("anim", "progressSweepAngle = " + progressSweepAngle);
            Log.d("anim", "progressNum = " + progressNum);
            Log.d("anim", "maxNum = " + maxNum);
            Log.d("anim", "sweepAngle = " + sweepAngle);
            // formatText runs only when both a callback and a TextView are set. drawProgress runs
            // before the redraw, so paint changes show in the same frame.
            if (animationListener != null) {
                if (textView != null) {
                    textView.setText(animationListener.formatText(interpolatedTime, progressNum, maxNum));
                }
                animationListener.drawProgress(progressPaint, interpolatedTime, progressNum, maxNum);
            }
            // Schedules onDraw, which reads the progressSweepAngle just computed.
            postInvalidate();
        }

    }

    /**
     * formatText supplies the label text for a frame, and drawProgress can restyle progressPaint.
     * Both receive the interpolated time, the target value and maxNum.
     */
    public interface ProgressCallback {

        String formatText(float interpolatedTime, float progressNum, float maxNum);
        // 动画移动到指定位置回调

        void drawProgress(Paint progressPaint, float interpolatedTime, float progressNum, float maxNum);

    }

}
