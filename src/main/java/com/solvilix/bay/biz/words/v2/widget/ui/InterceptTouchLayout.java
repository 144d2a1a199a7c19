/*
 * A FrameLayout whose decision to intercept touches can be handed to an outside listener through
 * setInterceptTouchListener.
 */
package com.solvilix.bay.biz.words.v2.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InterceptTouchLayout extends FrameLayout {

    public InterceptTouchLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This listener is called only from onInterceptTouchEvent. It is not registered as the view's
     * ordinary touch listener.
     */
    private View.OnTouchListener touchListener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When a listener is set, its return value decides interception outright and the
        // FrameLayout default is skipped. True takes the gesture away from the children and sends
        // the rest of it to this layout. Setting the listener to null restores the default.
        if (touchListener != null) {
            return touchListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
