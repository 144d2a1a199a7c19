/*
 * Draws a rule-of-thirds grid over the camera preview, a caption above it, and a shrinking focus
 * square where the user taps, and reports each accepted tap as an autofocus point. setAFArea
 * supplies the rectangle the preview frame occupies, and both onDraw and onTouchEvent read it. A
 * tap first passes through mapToView for the listener and then restarts sizeAnimator. The
 * animator's update listener writes frameSize and invalidates, while the start, end and
 * delayed-hide callbacks toggle showFocusBox, which onDraw reads. Everything runs on the main
 * looper, so these fields need no locking.
 */
package com.solvilix.bay.biz.words.speed.math.mistakenote.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solvilix.bay.biz.words.WordsColorIds;

import app.display.DisplayUtils;

public class ManualAFCameraPreviewDrawableView extends View {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final RectF focusRect = new RectF();
  private boolean showFocusBox;
  private boolean fromOcr;
  // 手动触发af的区域，指相机预览区域
  @Nullable private RectF afArea;
  private float touchX, touchY;
  private int frameSize;
  private AFTriggerListener afTriggerListener;
  private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Half the side length of the focus square in pixels, so the drawn box shrinks from 400 to 200
   * px across; duration is set in initPaints.
   */
  private final ValueAnimator sizeAnimator = ValueAnimator.ofInt(200, 100);

  public ManualAFCameraPreviewDrawableView(Context context) {
    super(context);
    initPaints();
  }

  public ManualAFCameraPreviewDrawableView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  /**
   * Builds a matrix that stretches afArea onto the full view bounds with FILL, so only the scale
   * and translate entries matter. Example: afArea (0,100,1000,900) in a 1000x1000 view gives
   * scaleY 1.25 and translateY -125, so y=100 maps to 0, y=500 to 500 and y=900 to 1000. A null
   * afArea returns the point unchanged.
   */
  private float[] mapToView(float x, float y) {
    float[] result = new float[2];
    if (afArea == null) {
      result[0] = x;
      result[1] = y;
    } else {
      Matrix mat = new Matrix();
      mat.setRectToRect(afArea, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.FILL);
      float[] v = new float[9];
      mat.getValues(v);
      float scaleX = v[Matrix.MSCALE_X];
      float translateX = v[Matrix.MTRANS_X];
      float scaleY = v[Matrix.MSCALE_Y];
      float translateY = v[Matrix.MTRANS_Y];
      result[0] = x * scaleX + translateX;
      result[1] = y * scaleY + translateY;
    }
    return result;
  }

  private void initPaints() {
    focusPaint.setColor(ContextCompat.getColor(getContext(), WordsColorIds.biz_words_color_ffd655));
    focusPaint.setStyle(Paint.Style.STROKE);
    focusPaint.setStrokeWidth(DisplayUtils.dipToPxInt(getContext(), 1));

    gridPaint.setColor(Color.WHITE);
    gridPaint.setStyle(Paint.Style.STROKE);
    gridPaint.setStrokeWidth(DisplayUtils.dipToPx(getContext(), 0.5f));

    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(DisplayUtils.dipToPxInt(getContext(), 14));
    textPaint.setFakeBoldText(true);
    textPaint.setStyle(Paint.Style.FILL);
    // Makes sure the framework calls onDraw for this view.
    setWillNotDraw(false);

    sizeAnimator.setDuration(200);
  }

  private boolean isInsideAFArea(float x, float y) {
    // With no preview rectangle cached, every point counts as inside.
    return afArea == null || afArea.contains(x, y);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // 有相机预览区域缓存
    if (afArea != null) {
      // Grid lines split afArea into thirds; only the frame is gridded, not any letterbox bands
      // around it.
      canvas.drawLine(afArea.left + afArea.width() / 3.0f, afArea.top, afArea.left + afArea.width() / 3.0f, afArea.bottom, gridPaint);
      // 上方提示文案
      if (!fromOcr) {
        float textWidth = textPaint.measureText("拍摄错题");
        // The caption is centred on the whole view width, but its baseline sits 50 px above the
        // first horizontal third line.
        float textX = getWidth() / 2.0f - textWidth / 2.0f;
        canvas.drawText("拍摄错题", textX, afArea.top + afArea.height() / 3.0f - 50.0f, textPaint);
      }
      canvas.drawLine(afArea.left + afArea.width() / 3.0f * 2.0f, afArea.top, afArea.left + afArea.width() / 3.0f * 2.0f, afArea.bottom, gridPaint);
      canvas.drawLine(afArea.left, afArea.top + afArea.height() / 3.0f, afArea.right, afArea.top + afArea.height() / 3.0f, gridPaint);
      canvas.drawLine(afArea.left, afArea.top + afArea.height() / 3.0f * 2.0f, afArea.right, afArea.top + afArea.height() / 3.0f * 2.0f, gridPaint);
    } else {
      // 无相机预览区域缓存
      canvas.drawLine(getWidth() / 3.0f, 0, getWidth() / 3.0f, getHeight(), gridPaint);
      canvas.drawLine(getWidth() / 3.0f * 2.0f, 0, getWidth() / 3.0f * 2.0f, getHeight(), gridPaint);
      canvas.drawLine(0, getHeight() / 3.0f, getWidth(), getHeight() / 3.0f, gridPaint);
      canvas.drawLine(0, getHeight() / 3.0f * 2.0f, getWidth(), getHeight() / 3.0f * 2.0f, gridPaint);
    }
    if (showFocusBox) {
      // frameSize is a half-extent, so the square is centred on the last tap in view coordinates,
      // not the mapped ones.
      focusRect.set(touchX - frameSize, touchY - frameSize, touchX + frameSize, touchY + frameSize);
      canvas.drawRect(focusRect, focusPaint);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // Only ACTION_DOWN inside the preview is consumed; every other event falls through to super.
    if (event.getAction() == MotionEvent.ACTION_DOWN && isInsideAFArea(event.getX(), event.getY())) {
      touchX = event.getX();
      touchY = event.getY();
      if (afTriggerListener != null) {
        // The listener gets mapped coordinates while touchX/touchY stay in raw view coordinates
        // for drawing.
        float[] newPoint = mapToView(event.getX(), event.getY());
        afTriggerListener.onAFTrigger(newPoint[0], newPoint[1]);
      }
      if (sizeAnimator.isRunning()) {
        // cancel() still fires the old listener's onAnimationEnd, which posts a hide; the
        // removeCallbacksAndMessages below runs afterwards and drops that post and any earlier
        // one, so an older timer cannot hide the new square.
        sizeAnimator.cancel();
      }
      sizeAnimator.removeAllListeners();
      sizeAnimator.removeAllUpdateListeners();
      handler.removeCallbacksAndMessages(null);
      sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          frameSize = (int) animation.getAnimatedValue();
          invalidate();
        }
      });
      sizeAnimator.addListener(new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animator) {
          showFocusBox = true;
        }

        @Override public void onAnimationEnd(Animator animation) {
          // Keeps the square at its final 100 px half-size for 500 ms before hiding it.
          handler.postDelayed(new Runnable() {
            @Override public void run() {
              showFocusBox = false;
              invalidate();
            }
          }, 500);
        }

        @Override public void onAnimationCancel(Animator animation) {

        }

        @Override public void onAnimationRepeat(Animator animation) {

        }
      });
      sizeAnimator.start();
      return true;
    }
    return super.onTouchEvent(event);
  }

  public void setAFArea(RectF afArea) {
    this.afArea = afArea;
    invalidate();
  }

  public void setFromOcr(boolean fromOcr) {
    this.fromOcr = fromOcr;
    invalidate();
  }

  public void setOnAFTriggerListener(AFTriggerListener listener) {
    afTriggerListener = listener;
  }

  public interface AFTriggerListener {
    /**
     * 手动触发 af
     *
     * @param x 相对于整个 view 的坐标
     * @param y 相对于整个 view 的坐标
     */
    void onAFTrigger(float x, float y);
  }
}
