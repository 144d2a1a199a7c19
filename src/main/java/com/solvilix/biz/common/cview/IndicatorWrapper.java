/*
 * Lays a spinner and a tap-to-retry failure text over the other children of a FrameLayout and
 * switches among three states. Showing loading or failure first makes sure both indicators are
 * attached. It then hides every other child as INVISIBLE while remembering its earlier visibility,
 * and shows one indicator. Showing content hides both indicators and puts back each child's
 * remembered visibility. The many alias methods all lead to showLoading, showContent or
 * showFailure.
 */
package com.solvilix.biz.common.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

import com.solvilix.ui.cview.indicator.IndicatorFailureListener;

/**
 * Wraps a screen's content and shows, in its place, a loading spinner or a failure message that
 * retries when tapped.
 */
public class IndicatorWrapper extends FrameLayout {

    /** The retry listener under the name that this view's own callers use. */
    public interface OnHandleFailureListener extends IndicatorFailureListener {
    }

    /** The same listener under its shorter name. */
    public interface FailureListener extends OnHandleFailureListener {
    }

    private final ProgressBar loadingView;
    private final TextView failureView;
    @Nullable
    private IndicatorFailureListener failureListener;
    /**
     * Holds each content child's visibility from before the first hide, so a child that was GONE
     * stays GONE after showContent; weak keys let removed children be collected.
     */
    private final Map<View, Integer> savedVisibility = new WeakHashMap<>();

    public IndicatorWrapper(Context context) {
        this(context, null);
    }

    public IndicatorWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        failureView = new TextView(context);
        failureView.setText("加载失败，点击重试");
        failureView.setGravity(Gravity.CENTER);
        failureView.setVisibility(GONE);
        // The listener is read at tap time, so it may be set or replaced after construction; with
        // none set, a tap does nothing.
        failureView.setOnClickListener(v -> {
            if (failureListener != null) {
                failureListener.onTryAgain();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addIndicators();
    }

    /**
     * Adds each indicator only while it has no parent, so the calls from inflation, attach and the
     * show methods never add it twice. Because they are appended after the content, the indicators
     * are drawn above it.
     */
    private void addIndicators() {
        if (loadingView.getParent() == null) {
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (failureView.getParent() == null) {
            addView(failureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnHandleFailureListener(@Nullable IndicatorFailureListener listener) {
        this.failureListener = listener;
    }

    /**
     * Indicator children are skipped. Hiding uses INVISIBLE so the content keeps its place in
     * layout. A child's visibility is saved only when none is saved yet, so showLoading followed
     * by showFailure keeps the original value rather than INVISIBLE.
     */
    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != failureView) {
                if (visible) {
                    Integer saved = savedVisibility.remove(child);
                    // A child with no saved value, such as one added while content was hidden,
                    // becomes VISIBLE.
                    child.setVisibility(saved != null ? saved : VISIBLE);
                } else {
                    if (!savedVisibility.containsKey(child)) {
                        savedVisibility.put(child, child.getVisibility());
                    }
                    child.setVisibility(INVISIBLE);
                }
            }
        }
    }

    public void showLoading() {
        addIndicators();
        setContentVisible(false);
        failureView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        showContent();
    }

    public void showContent() {
        loadingView.setVisibility(GONE);
        failureView.setVisibility(GONE);
        setContentVisible(true);
    }

    public void showFailure() {
        addIndicators();
        setContentVisible(false);
        loadingView.setVisibility(GONE);
        failureView.setVisibility(VISIBLE);
    }

    public void showFailureIndicator() {
        showFailure();
    }

    public void showError() {
        showFailure();
    }

    public void showIndicator() {
        showLoading();
    }

    public void hideIndicator() {
        showContent();
    }

    public void loading() {
        showLoading();
    }

    public void success() {
        showContent();
    }

    public void failed() {
        showFailure();
    }

    /**
     * Both queries read the indicator's own visibility, so they reflect the last show call.
     */
    public boolean isLoading() {
        return loadingView.getVisibility() == VISIBLE;
    }

    public boolean isFailureShown() {
        return failureView.getVisibility() == VISIBLE;
    }
}
