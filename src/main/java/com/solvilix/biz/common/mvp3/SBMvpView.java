package com.solvilix.biz.common.mvp3;

import android.app.Activity;

import com.solvilix.biz.common.cview.IndicatorWrapper;

/**
 * The view side of a screen's presenter: it holds the activity and the presenter, and shows the
 * screen's loading, content and failure states on the IndicatorWrapper that getIndicatorWrapperId
 * names.
 */
public abstract class SBMvpView<P> {

    private final Activity activity;
    private P presenter;
    private IndicatorWrapper indicatorWrapper;

    public SBMvpView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    protected abstract int getIndicatorWrapperId();

    public void showLoading() {
        IndicatorWrapper wrapper = indicator();
        if (wrapper != null) {
            wrapper.showLoading();
        }
    }

    public void showContent() {
        IndicatorWrapper wrapper = indicator();
        if (wrapper != null) {
            wrapper.showContent();
        }
    }

    public void showFailure() {
        IndicatorWrapper wrapper = indicator();
        if (wrapper != null) {
            wrapper.showFailure();
        }
    }

    private IndicatorWrapper indicator() {
        if (indicatorWrapper == null) {
            indicatorWrapper = activity.findViewById(getIndicatorWrapperId());
        }
        return indicatorWrapper;
    }
}
