/*
 * Draws a loading or failure indicator over this layout, using a layout chosen in XML with a
 * default. The constructor only reads attributes; `onFinishInflate` then inflates that layout,
 * finds its child views and builds the rotation animator. `showLoading`, `hide` and `showFailure`
 * switch between three states by setting child visibility and starting or cancelling the animator.
 * Because of this, those methods, `setText` and `setIndicateForeground` can only be used once
 * inflation has finished. Tapping the failure view switches back to loading and then notifies the
 * registered failure listener so the caller can retry.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.prinemex.LayoutResources;
import app.prinemex.StyleableResources;

import app.res5.ViewIds;
import study.StudyStyleables;

import indicator.OnHandleFailureListener;
import indicator.DialogHandle;

import app.resources.ColorRes2;
import app.resources.IdRes2;

/**
 * @description 《看词找词》的指示器
 */
public class WsIndicateFrameLayout extends FrameLayout implements DialogHandle {

    /** 指示器View */
    private View indicatorView;
    /** loading提示文本 */
    private TextView loadingHint;
    /** 加载View图标 */
    private ImageView loadingIcon;
    /** 加载失败的View */
    private View failureView;
    /** 提示文本 */
    private TextView indicateText;
    /** 重试 */
    private OnHandleFailureListener failureListener;
    /** 动画 */
    private ObjectAnimator rotateAnimator;

    /** 指示器布局背景 */
    private @Nullable Drawable indicateForeground;
    /** 指示器布局资源 */
    private @LayoutRes int layoutRes;
    /** 是否显示载入文字 */
    private boolean showLoadingHint;

    public WsIndicateFrameLayout(@NonNull Context context) {
        this(context, null);

    }

    public WsIndicateFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WsIndicateFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // The default background is set before attributes are read, so it stays in place when
        // there is no attribute set or the `indicateFg` attribute is absent.
        indicateForeground = ContextCompat.getDrawable(context, ColorRes2.color_base_bg1);

        // With no attribute set the constructor returns here, and `layoutRes` and
        // `showLoadingHint` keep their field defaults of 0 and false.
        if (null == attributeSet) { return; }
        TypedArray typedArray = context
                .obtainStyledAttributes(attributeSet, StudyStyleables.biz_words_study_ws_IndicateFrameLayout, defStyleAttr, 0);
        try {
            // `hasValue` is checked first so that a missing attribute does not replace the default
            // drawable with the null that `getDrawable` returns for undefined attributes.
            if (typedArray.hasValue(StudyStyleables.biz_words_study_ws_IndicateFrameLayout_indicateFg)) {
                indicateForeground = typedArray
                        .getDrawable(StudyStyleables.biz_words_study_ws_IndicateFrameLayout_indicateFg);
            }

            // If `rootView` is not given, this falls back to the `biz_ws_indicator` layout.
            layoutRes = typedArray
                    .getResourceId(StudyStyleables.biz_words_study_ws_IndicateFrameLayout_rootView, LayoutResources
                            .biz_ws_indicator);

            showLoadingHint = typedArray
                    .getBoolean(StudyStyleables.biz_words_study_ws_IndicateFrameLayout_haveLoadingHint, false);
        } finally {
            // The array is recycled in `finally`, so it is returned to the pool even if one of the
            // reads throws.
            typedArray.recycle();
        }

    }

    @Override
    public void showLoading() {
        indicatorView.setVisibility(VISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        // `loadingHint` is only looked up when `showLoadingHint` is true, so every access is
        // guarded by the same flag.
        if (showLoadingHint) {
            loadingHint.setVisibility(VISIBLE);
        }
        failureView.setVisibility(GONE);
        // The rotation runs without end, so each state that hides the icon must cancel it.
        rotateAnimator.start();
    }

    @Override
    public void hide() {
        indicatorView.setVisibility(GONE);
        loadingIcon.setVisibility(GONE);
        if (showLoadingHint) {
            loadingHint.setVisibility(GONE);
        }
        failureView.setVisibility(GONE);
        // Cancelling here stops the endless rotation while nothing is visible.
        rotateAnimator.cancel();
    }

    @Override
    public void showFailure() {
        indicatorView.setVisibility(VISIBLE);
        loadingIcon.setVisibility(GONE);
        if (showLoadingHint) {
            loadingHint.setVisibility(GONE);
        }
        failureView.setVisibility(VISIBLE);
        rotateAnimator.cancel();
    }

    /**
     * This is called once from `onFinishInflate`, and it needs `layoutRes` and
     * `indicateForeground` to be resolved already. A second call would add a second indicator
     * view.
     */
    void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this layout as parent and `attachToRoot` false gives the child layout
        // params from this layout. The explicit `addView` then attaches it.
        indicatorView = inflater.inflate(layoutRes, this, false);
        addView(indicatorView);
        indicatorView.setBackground(indicateForeground);

        failureView = indicatorView
                .findViewById(ViewIds.biz_ws_indicator_failure);
        loadingIcon = indicatorView.findViewById(ViewIds.biz_ws_indicator_loading);
        if (showLoadingHint) {
            loadingHint = indicatorView.findViewById(ViewIds.tv_loading_hint);
        }

        failureView
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Switching to loading before notifying the listener means the retry
                        // already shows the spinner when the listener runs. If no listener is set,
                        // only the visual change happens.
                        showLoading();
                        if (null != failureListener) {
                            failureListener.onHandleFailure();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        // Unlike the other children, the text view's ID comes from a different resource class.
        indicateText = (TextView) indicatorView
                .findViewById(IdRes2.view_indicator_text);

        // Rotating from 0 to 360 over 1000 ms, repeated indefinitely, gives one full turn per
        // second until `hide` or `showFailure` cancels it.
        rotateAnimator = ObjectAnimator
                .ofFloat(loadingIcon, "rotation", 0, 360);

        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child lookup is done here rather than in the constructor because the inflation step,
        // which has finished by this point, comes after the constructor has read the attributes.
        initViews();

    }

    /**
     * The new drawable is stored and applied at once, which needs `indicatorView` to exist
     * already.
     */
    public void setIndicateForeground(Drawable drawable) {
        indicateForeground = drawable;
        indicatorView.setBackground(drawable);
    }

    @Override
    public void setOnHandleFailureListener(OnHandleFailureListener listener) {
        failureListener = listener;
    }

    public void setText(String text) {
        indicateText.setText(text);
    }

}
