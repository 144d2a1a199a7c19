/*
 * A FrameLayout that lets an outside listener decide whether touch events are taken from its
 * children; with no listener set, it intercepts exactly as FrameLayout does.
 */
package com.solvilix.biz.wg.base.drawing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InterceptGuideLayout extends FrameLayout {
    public InterceptGuideLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When this listener is non-null, its onTouch result alone decides interception, and returning
     * true takes the gesture away from the children.
     */
    private OnTouchListener touchListener;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            return touchListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptTouchListener(OnTouchListener listener)
    {
        touchListener = listener;
    }
}
