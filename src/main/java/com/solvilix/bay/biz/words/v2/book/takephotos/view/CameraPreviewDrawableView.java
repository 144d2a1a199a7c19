/*
 * Overlay drawn above the camera preview that paints a rule-of-thirds grid and reacts to taps with
 * an autofocus request and a shrinking focus square. The grid and the tappable region follow
 * afArea, the rectangle where the preview image sits, or the whole view when none is set. A tap
 * inside that region is mapped by toPreviewCoords and sent to the listener, then restarts the one
 * shared animator. The animator, the handler and the focusing flag together decide when the square
 * is visible, so one tap's timing cannot clear a newer tap's square.
 */
package com.solvilix.bay.biz.words.v2.book.takephotos.view;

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

import app.display.DisplayUtils;
import com.solvilix.bay.biz.words.v2.book.BookColorResources;

public class CameraPreviewDrawableView extends View {


    /**
     * 聚焦的时候，矩形的size值
     */
    private int focusSize;
    /**
     * 点击的时候，x坐标
     */
    private float touchX;
    /**
     * 点击的时候，y坐标
     */
    private float touchY;
    /**
     * 正在聚焦
     */
    private boolean focusing;

    /**
     * Main-looper handler used only for the delayed hide, so removeCallbacksAndMessages(null) can
     * drop any pending hide at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    //用于绘制聚焦矩形
    private final RectF focusRect = new RectF();
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One animator reused for every tap; its 200 ms duration is set in initView.
     */
    private final ValueAnimator animator = ValueAnimator.ofInt(200, 100);


    /**
     * Null means the grid and taps cover the whole view; otherwise it is the rectangle given by
     * setAFArea, in view pixels.
     */
    private RectF afArea; //focus area
    private OnAFTriggerListener afTriggerListener;


    public CameraPreviewDrawableView(Context context) {
        super(context);
        initView();
    }

    public CameraPreviewDrawableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        focusPaint.setColor(ContextCompat.getColor(getContext(), BookColorResources.biz_words_book_color_ffd655));
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(DisplayUtils.dipToPxInt(getContext(), 1));
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DisplayUtils.dipToPx(getContext(), 0.5f));
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        animator.setDuration(200);
    }


    /**
     * 判断是否在追焦区域
     */
    private boolean isInsideAfArea(float x, float y) {
        // With no area set, every point of the view counts as inside.
        if(afArea == null) {
            return true;
        }
        return afArea.contains(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each line sits a third of the way across the area, e.g. area (0,40,1080,1960) puts the
        // horizontal lines at y=680 and y=1320.
        if(afArea != null) {
            canvas.drawLine(afArea.left + afArea.width() / 3, afArea.top, afArea.left + afArea.width() / 3, afArea.bottom, gridPaint);
            canvas.drawLine(afArea.left + afArea.width() / 3 * 2, afArea.top, afArea.left + afArea.width() / 3 * 2, afArea.bottom, gridPaint);
            canvas.drawLine(afArea.left, afArea.top + afArea.height() / 3, afArea.right, afArea.top + afArea.height() / 3, gridPaint);
            canvas.drawLine(afArea.left, afArea.top + afArea.height() / 3 * 2, afArea.right, afArea.top + afArea.height() / 3 * 2, gridPaint);
        } else {
            canvas.drawLine(getWidth() / 3f, 0, getWidth() / 3f, getHeight(), gridPaint);
            canvas.drawLine(getWidth() / 3f * 2, 0, getWidth() / 3f * 2, getHeight(), gridPaint);
            canvas.drawLine(0, getHeight() / 3f, getWidth(), getHeight() / 3f, gridPaint);
            canvas.drawLine(0, getHeight() / 3f * 2, getWidth(), getHeight() / 3f * 2, gridPaint);
        }

        if(focusing) {
            // The square is centred on the last tap, e.g. a tap at (500,900) with focusSize 100
            // gives (400,800)-(600,1000).
            focusRect.set(touchX - focusSize, touchY - focusSize, touchX + focusSize, touchY + focusSize);
            canvas.drawRect(focusRect, focusPaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press inside the area is handled and consumed by returning true; moves, releases
        // and outside presses go to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isInsideAfArea(event.getX(), event.getY())) {
            touchX = event.getX();
            touchY = event.getY();

            //触发追焦事件
            if(afTriggerListener != null) {
                // The listener gets coordinates remapped to the full view, while touchX and touchY
                // keep the raw point used for drawing.
                float[] point = toPreviewCoords(event.getX(), event.getY());
                afTriggerListener.onAFTrigger(point[0], point[1]);
            }

            //绘制聚焦动画
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            handler.removeCallbacksAndMessages(null);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    focusSize = (int) animator.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Keeps the smallest square on screen for 500 ms before hiding it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            focusing = false;
                            invalidate();
                        }
                    }, 500);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    focusing = true;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
            return true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Stretches a point in afArea onto the full view bounds, or returns it unchanged when no area
     * is set. Example: area (0,40,1080,1960) in a 1080x2000 view gives scaleY of about 1.0417 and
     * translateY of about -41.7, so y=40 maps to 0 and y=1960 maps to 2000.
     */
    private float[] toPreviewCoords(float x, float y) {
        float[] result = new float[2];
        if(afArea == null) {
            result[0] = x;
            result[1] = y;
            return result;
        }

        Matrix matrix = new Matrix();
        // FILL scales each axis on its own, so the edges of the area land exactly on the view's
        // edges.
        matrix.setRectToRect(afArea, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.FILL);

        float[] f = new float[9];
        matrix.getValues(f);
        float scaleX = f[Matrix.MSCALE_X];
        float translateX = f[Matrix.MTRANS_X];
        float scaleY = f[Matrix.MSCALE_Y];
        float translateY = f[Matrix.MTRANS_Y];
        float oldX = x, oldY = y;
        float newX = oldX * scaleX + translateX;
        float newY = oldY * scaleY + translateY;
        result[0] = newX;
        result[1] = newY;
        return result;
    }

    /**
     * Stores the given rectangle itself and redraws so the grid moves at once.
     */
    public void setAFArea(RectF area) {
        afArea = area;
        invalidate();
    }

    public void setOnAFTriggerListener(OnAFTriggerListener afTriggerListener) {
        this.afTriggerListener = afTriggerListener;
    }

    /**
     * AutoFocus Trigger Listener
     */
    public interface OnAFTriggerListener {
        void onAFTrigger(float x, float y);
    }
}
