/*
 * A custom-drawn toggle switch: a pill-shaped track and a circular thumb are built as paths and
 * drawn over the CompoundButton. One float, progress, runs from 0 (unchecked, thumb at the left)
 * to 1 (checked, thumb at the right). It sets both the thumb position and the blend between the
 * unchecked and checked track colors. The size preset fixes the exact measured size, and layout
 * rebuilds both paths for it. setChecked animates progress with a single reused ValueAnimator,
 * which is retargeted mid-run when the state flips again.
 */
package com.solvilix.biz.wg.base.uicomponents.form.sw;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.res.WgColorRes;
import app.res.WgDimenRes;
import app.res.WgStyleableRes;

/**
 * description :
 * <pre>
 * 1.  highlight和track 状态的颜色
 * 2.  disabled <-> able
 * 3.  size
 * </pre>
 */
public class WordsSwitch extends CompoundButton {

    /**
     * Preset 0, 1 or 2, read in onMeasure to pick the track dimensions.
     */
    private int size = 0;
    /**
     * Stays false until init has run, so any setChecked call made before then skips animateCheck.
     */
    private boolean ready;
    private boolean disabled;

    @ColorInt
    private int checkedColor;
    @ColorInt
    private int uncheckedColor;
    @ColorInt
    private int thumbColor;

    private int trackWidth;
    //也是两端半圆的直径
    private int trackHeight;
    private int thumbInset;
    /**
     * Thumb position and color blend factor: 0 for unchecked, 1 for checked, and values in between
     * while animating.
     */
    private float progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path trackPath = new Path();
    private final Path thumbPath = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

    /**
     * 禁用或者启用。
     *
     * @param disable
     */
    public void setDisabled(boolean disable) {
        this.disabled = disable;
        // Halves only the track's alpha; the thumb stays opaque. Paint.setColor also overwrites
        // alpha, which is why later color changes either come before this call or reapply the
        // alpha.
        trackPaint.setAlpha(disabled ? 127 : 255);
        setEnabled(!disabled);
    }

    public WordsSwitch(Context context) {
        super(context);
        init(null);
    }

    public WordsSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WordsSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, WgStyleableRes.WordsSwitch);
            size = array.getInteger(WgStyleableRes.WordsSwitch_switchSize, 0);
            disabled = array.getBoolean(WgStyleableRes.WordsSwitch_disable, false);
            // The default unchecked color is the parsed color blended 10% toward opaque black.
            uncheckedColor = array.getColor(WgStyleableRes.WordsSwitch_bgNotCheckedColor,
                    ColorUtils.blendARGB(Color.parseColor("#f0f0f0"), 0xff000000, 0.1f));
            array.recycle();
        } else {
            uncheckedColor = ColorUtils.blendARGB(Color.parseColor("#f0f0f0"), 0xff000000, 0.1f);
        }

        checkedColor = ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0);
        thumbColor = 0xffffffff;
        //白色的滑块
        thumbPaint.setColor(thumbColor);
        //左右内偏移
        thumbInset = getContext().getResources().getDimensionPixelSize(WgDimenRes.width1);
        animator.setDuration(300);

        // Clickable so that a tap reaches CompoundButton, which toggles the state through
        // setChecked.
        setClickable(true);
        ready = true;
        // Sets the starting color and progress without animation. It runs before setDisabled
        // because setting the color would reset the disabled alpha. The thumb path built here has
        // zero size until onLayout rebuilds it.
        animateCheck(false, isChecked(), false);
        setDisabled(disabled);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so it no longer updates and invalidates a detached view.
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track first, then thumb, so the thumb is painted on top.
        canvas.drawPath(trackPath, trackPaint);
        canvas.drawPath(thumbPath, thumbPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The paths depend on trackWidth and trackHeight, which are only set during measure, so
        // they are rebuilt here once the size is known.
        updatePaths();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preset overrides the parent's constraints, so the view is always measured at exactly
        // the track size. A preset other than 0, 1 or 2 keeps the previous values, which start at
        // 0.
        if (size == 0) {
            trackWidth = getContext().getResources().getDimensionPixelSize(WgDimenRes.width28);
            trackHeight = getContext().getResources().getDimensionPixelSize(WgDimenRes.height16);
        } else if (size == 1) {
            trackWidth = getContext().getResources().getDimensionPixelSize(WgDimenRes.width20);
            trackHeight = getContext().getResources().getDimensionPixelSize(WgDimenRes.height12);
        } else if (size == 2) {
            trackWidth = getContext().getResources().getDimensionPixelSize(WgDimenRes.width13);
            trackHeight = getContext().getResources().getDimensionPixelSize(WgDimenRes.height8);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(trackWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(trackHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super changes it, so animateCheck can tell whether the state actually
        // flipped.
        final boolean wasChecked = isChecked();
        super.setChecked(checked);
        if (ready) {
            animateCheck(wasChecked, checked, true);
        }
    }

    //轨道背景 和滑块的 绘制路径
    private void buildTrackPath() {
        // left/center/right corresponding by rectangle
        float radius = trackHeight / 2f;
        // With trackHeight 16 and trackWidth 28, the radius is 8, the left box spans 0..16, the
        // center 8..20 and the right box 12..28. The left arc sweeps from 90 to 270 degrees and
        // the right from 270 to 90, which closes the pill.
        RectF left = new RectF(0, 0, radius * 2, trackHeight);
        RectF center = new RectF(radius, 0, trackWidth - radius, trackHeight);
        RectF right = new RectF(trackWidth - radius * 2f, 0, trackWidth, trackHeight);
        trackPath.reset();
        //分割成3部分 左绘制半边圆，中间长方形，右绘制剩下的半边圆。
        trackPath.addArc(left, 90, 180);
        trackPath.addRect(center, Path.Direction.CCW);
        trackPath.addArc(right, 270, 180);
    }

    private void updatePaths() {
        buildTrackPath();
        buildThumbPath();
    }

    //调整thumb 和 progress
    private void buildThumbPath() {
        // The thumb diameter is the track height minus an inset on each side. Its center x moves
        // from trackHeight/2 at progress 0 to trackWidth - trackHeight/2 at progress 1. With width
        // 28, height 16 and inset 1, the diameter is 14 and the center goes from 8 to 20, so the
        // oval spans 1..15 or 13..27.
        float size = trackHeight - thumbInset * 2f;
        float radius = size / 2f;
        // progress marks the range between min position and max position
        // 1/2 of height greater than min position / progress greater than 0 and less than 1 / 1/2 of height less than max position
        float range = (trackWidth - trackHeight) * progress;
        float sum = trackHeight / 2f + range;
        RectF oval = new RectF(sum - radius, thumbInset, sum + radius, trackHeight - thumbInset);
        thumbPath.reset();
        //画一条圆弧 0 -360 是圆。
        thumbPath.addArc(oval, 0, 360);
    }

    private void animateCheck(boolean oldChecked, boolean newChecked, boolean runAnim) {
        // Without animation, the end state is applied at once.
        if (!runAnim || animator == null) {
            trackPaint.setColor(newChecked ? checkedColor : uncheckedColor);
            progress = newChecked ? 1f : 0f;
            buildThumbPath();
            invalidate();
            return;
        }

        if (oldChecked != newChecked) {
            // A flip during a running animation continues from the current value, with the
            // duration scaled to the remaining distance. For example, at 0.4 turning off animates
            // 0.4 to 0 in 120 ms, and turning on animates 0.4 to 1 in 180 ms. cancel then stops
            // the old run before start launches the retargeted one.
            if (animator.isRunning()) {
                animator.pause();
                // calculate if not completed animation
                float progress = (float) animator.getAnimatedValue();
                // re-calculate thumb finish position
                if (newChecked) {
                    animator.setFloatValues(progress, 1f);
                    // Turning on has 1 minus the current value left to travel, so this local now
                    // holds that remaining distance for the duration.
                    progress = 1f - progress;
                } else {
                    animator.setFloatValues(progress, 0f);
                }
                // re-calculate animate finish duration
                animator.setDuration((long) (progress * 300));
                // cancel last runtime animation
                animator.cancel();
            } else {
                // reverse if not start animation
                if (newChecked) {
                    // From rest, the full range runs in 300 ms.
                    animator.setFloatValues(0, 1);
                } else {
                    animator.setFloatValues(1, 0);
                }
                animator.setDuration(300);
            }
        } else {
            return;
        }

        // Only one update listener is kept, so repeated calls do not stack listeners.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                int color = ColorUtils.blendARGB(uncheckedColor, checkedColor, progress);
                trackPaint.setColor(color);
                // setColor has just reset the alpha, so a disabled switch gets its half alpha back
                // on every frame.
                if (disabled) {
                    trackPaint.setAlpha(127);
                }
                WordsSwitch.this.progress = progress;
                buildThumbPath();
                invalidate();
            }
        });
        animator.start();
    }
}
