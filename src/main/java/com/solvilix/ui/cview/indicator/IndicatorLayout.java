/*
 * Adds a spinner and a failure text as extra children next to the layout's own content. It
 * switches among three states: loading, failure and content. Each show call hides the other
 * indicator, raises the shown one to the top and hides the content. hideIndicator clears both
 * indicators, and the remaining public methods just call one of these.
 */
package com.solvilix.ui.cview.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A frame over its content that shows a loading spinner or a "tap to retry" failure text on top. While an
 * indicator shows, the content children are hidden; hiding the indicator shows them again.
 */
public class IndicatorLayout extends FrameLayout {
    private final ProgressBar loadingView;
    private final TextView failureView;
    private IndicatorFailureListener failureListener;

    public IndicatorLayout(Context context) {
        this(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        failureView = new TextView(context);
        failureView.setText("加载失败，点击重试");
        failureView.setGravity(Gravity.CENTER);
        // The listener is read when the tap happens, so it can be set or replaced after
        // construction. With no listener set, a tap does nothing.
        failureView.setOnClickListener(v -> {
            if (failureListener != null) {
                failureListener.onTryAgain();
            }
        });
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(loadingView, center);
        // The failure text fills the whole frame, so a tap anywhere over the hidden content
        // reaches it.
        addView(failureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView.setVisibility(GONE);
        failureView.setVisibility(GONE);
    }

    public void setOnHandleFailureListener(IndicatorFailureListener listener) {
        this.failureListener = listener;
    }

    public void setIndicateForeground(Drawable drawable) {
        loadingView.setBackground(drawable);
        failureView.setBackground(drawable);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Identity checks skip the two indicators, so only content children change. Content
            // becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (child != loadingView && child != failureView) {
                child.setVisibility(visible ? VISIBLE : INVISIBLE);
            }
        }
    }

    public void showLoading() {
        failureView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        // bringToFront moves the spinner to the end of the child list. It then draws above content
        // children added after construction, such as those inflated from XML.
        loadingView.bringToFront();
        setContentVisible(false);
    }

    public void showIndicator() {
        showLoading();
    }

    public void showFailure() {
        loadingView.setVisibility(GONE);
        failureView.setVisibility(VISIBLE);
        failureView.bringToFront();
        setContentVisible(false);
    }

    public void showFailureIndicator() {
        showFailure();
    }

    public void hideLoading() {
        hideIndicator();
    }

    public void hideIndicator() {
        loadingView.setVisibility(GONE);
        failureView.setVisibility(GONE);
        setContentVisible(true);
    }

    public void reset() {
        hideIndicator();
    }
}
