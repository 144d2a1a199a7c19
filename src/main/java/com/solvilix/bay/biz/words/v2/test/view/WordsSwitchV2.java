/*
 * Draws a toggle switch as two paths, a rounded track and a circular thumb, sized from one of
 * three dimension pairs picked by the switchSize attribute. A tap ends in setChecked, which
 * notifies the listener, animates the track color and thumb position from the old state to the
 * new, and then stores the new state. The paths are rebuilt on every layout and on every animation
 * frame, and onDraw only paints them. Before layout, the initial state is applied instantly
 * without the animator.
 */
package com.solvilix.bay.biz.words.v2.test.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import ui.Styleables;
import app.resources.DimenRes;

/**
 * 切换按钮
 */
public class WordsSwitchV2 extends View {

  // 3 种尺寸: large mid small
  private static final int SIZE_MODE_LARGE = 0;
  /**
   * The three size constants match the integer values of the switchSize attribute; any other value
   * leaves the track size unset.
   */
  private static final int SIZE_MODE_MEDIUM = 1;
  private static final int SIZE_MODE_SMALL = 2;

  // 切换的监听器
  private OnCheckedChangeListener listener;

  // 尺寸模式
  private int sizeMode = SIZE_MODE_LARGE;

  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path trackPath = new Path();
  @ColorInt
  private int checkedTrackColor;
  @ColorInt
  private int uncheckedTrackColor;
  @ColorInt
  private int activeThumbColor;
  @ColorInt
  private int thumbColor;

  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path thumbPath = new Path();

  /**
   * One shared animator runs from 0 (unchecked) to 1 (checked) and is retargeted mid-run when the
   * state flips again.
   */
  private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);

  private int trackWidth;
  private int trackHeight;
  // vertical inset of track and thumb
  private int trackInset;

  // animation
  private float thumbPosition;
  private boolean checked;

  // 是否禁用
  private boolean disabled;

  private boolean initialized;

  public WordsSwitchV2(Context context) {
    super(context);
    initAttributes(null);
  }

  public WordsSwitchV2(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public WordsSwitchV2(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs);
  }

  private void initAttributes(AttributeSet attributeSet) {
    // read attr
    if (attributeSet != null) {
      // The attribute array is recycled right after reading; the colors are fixed in code, not
      // taken from attributes.
      TypedArray ta = getContext().obtainStyledAttributes(attributeSet, Styleables.WordsSwitch);
      sizeMode = ta.getInteger(Styleables.WordsSwitch_switchSize, SIZE_MODE_LARGE);
      disabled = ta.getBoolean(Styleables.WordsSwitch_disable, false);
      ta.recycle();
    }

    checkedTrackColor = Color.parseColor("#3300C389");
    uncheckedTrackColor = ColorUtils.blendARGB(Color.parseColor("#f0f0f0"), Color.BLACK, 0.1F);

    activeThumbColor = Color.parseColor("#00C389");
    thumbColor = Color.WHITE;

    thumbPaint.setColor(Color.WHITE);

    trackInset = getContext().getResources().getDimensionPixelSize(DimenRes.width1);

    animator.setDuration(300); // ms

    setClickable(true);

    // setChecked ignores calls until this flag is set; the initial unchecked state is then applied
    // with no animation.
    initialized = true;
    checked = false;
    animateChecked(false, false, false);
  }

  private void buildTrackPath() {
    trackPath.reset();
    float x1 = 0.10F * trackWidth, x2 = 0.90F * trackWidth;
    // The track spans 10%–90% of the width and the inset-adjusted 10%–90% of the height, so a
    // 56×32 track with inset 2 gives x 5.6–50.4 and y 5.2–26.8.
    float y1 = trackInset + 0.1F * trackHeight, y2 = -trackInset + 0.9F * trackHeight;
    trackPath.addRoundRect(x1, y1, x2, y2, 50f , 50f, Path.Direction.CCW);
  }

  private void updatePaths() {
    buildTrackPath();
    updateThumbPath();
  }

  private void updateThumbPath() {
    // Radius is half the inset-adjusted height, and the center moves from trackHeight/2 across
    // (trackWidth − trackHeight), so with 56×32, inset 2 and position 1 the circle is centered at
    // x=40 with radius 14.
    float width = (trackHeight - trackInset * 2) / 2F;
    float x = (trackWidth - trackHeight) * thumbPosition + trackHeight / 2F;
    float y = trackInset;
    float rect = trackHeight - trackInset;
    RectF arcRect = new RectF(x - width, y, x + width, rect);
    float start = 0;
    float sweep = 360;

    thumbPath.reset();
    thumbPath.addArc(arcRect, start, sweep);
  }

  private void animateChecked(boolean previousChecked, final boolean isChecked, boolean isLayoutDone) {
    // The constructor comes through here, before any size is known, so it jumps straight to the
    // final color and position.
    if (!isLayoutDone || animator == null) {
      trackPaint.setColor(isChecked ? checkedTrackColor : uncheckedTrackColor);
      thumbPosition = isChecked ? 0f : 1.0f;
      updateThumbPath();
      invalidate();
    } else if (previousChecked != isChecked) {
      // The thumb color switches at once; only the track color and position are animated.
      thumbPaint.setColor(isChecked ? activeThumbColor : thumbColor);

      // remaining fraction of the running animation
      float fraction;
      // When a run is interrupted, it restarts from the current value, and the duration scales
      // with the distance left: at 0.4, rechecking takes 0.6 × 300 = 180 ms, and unchecking takes
      // 0.4 × 300 = 120 ms.
      if (animator.isRunning()) {
        animator.pause();
        fraction = (float) animator.getAnimatedValue();
        if (isChecked) {
          animator.setFloatValues(fraction, 1.0f);
          fraction = 1 - fraction;
        } else {
          animator.setFloatValues(fraction, 0.0f);
        }

        animator.setDuration((long) (300 * fraction));

        animator.cancel();

      } else {
        if (isChecked) {
          animator.setFloatValues(0f, 1.0f);
        } else {
          animator.setFloatValues(1.0f, 0f);
        }
        animator.setDuration(300);
      }
      // The listener is replaced so each run has exactly one frame handler, which blends the track
      // color and moves the thumb opposite to the value.
      animator.removeAllUpdateListeners();
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          float value = (float) animation.getAnimatedValue();
          int color = ColorUtils.blendARGB(uncheckedTrackColor, checkedTrackColor, value);
          trackPaint.setColor(color);
          thumbPosition = 1.0f - value;
          updateThumbPath();
          invalidate();
        }
      });
      animator.start();

    }
  }

  public boolean getChecked() {
    return this.checked;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    animator.cancel();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The track is drawn first so the thumb paints over it.
    canvas.drawPath(trackPath, trackPaint);
    canvas.drawPath(thumbPath, thumbPaint);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Paths depend on the measured track size, so they are rebuilt after each layout pass.
    super.onLayout(changed, left, top, right, bottom);
    updatePaths();
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // The parent's constraints are ignored, and the view is always measured to exactly the chosen
    // track size.
    if (sizeMode == SIZE_MODE_LARGE) {
      trackWidth = getContext().getResources().getDimensionPixelSize(DimenRes.width28);
      trackHeight = getContext().getResources().getDimensionPixelSize(DimenRes.height16);
    } else if (sizeMode == SIZE_MODE_MEDIUM) {
      trackWidth = getContext().getResources().getDimensionPixelSize(DimenRes.width20);
      trackHeight = getContext().getResources().getDimensionPixelSize(DimenRes.height12);
    } else if (sizeMode == SIZE_MODE_SMALL) {
      trackWidth = getContext().getResources().getDimensionPixelSize(DimenRes.width13);
      trackHeight = getContext().getResources().getDimensionPixelSize(DimenRes.height8);
    }

    int measureSpecWidth = MeasureSpec.makeMeasureSpec(trackWidth, MeasureSpec.EXACTLY);
    int measureSpecHeight = MeasureSpec.makeMeasureSpec(trackHeight, MeasureSpec.EXACTLY);
    super.onMeasure(measureSpecWidth, measureSpecHeight);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only ACTION_UP toggles, wherever the finger is lifted; every event is consumed and never
    // passed to View.onTouchEvent.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      boolean oldChecked = checked;
      setChecked(!oldChecked);
    }

    return true;
  }

  public void setChecked(boolean checked) {
    if (!initialized) {
      return;
    }

    // The listener fires before the animation and on every call, even when the value does not
    // change.
    if (listener != null) {
      listener.onCheckedChanged(checked);
    }

    // The old value is still in the field here, so the animation can compare old and new before
    // the field is updated.
    animateChecked(this.checked, checked, true);
    this.checked = checked;
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.listener = listener;
  }

  public interface OnCheckedChangeListener {
    void onCheckedChanged(boolean checked);
  }
}
