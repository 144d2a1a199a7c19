/*
 * Holds one non-cancelable ProgressDialog that is created on first show and reused after that.
 * showFailure dismisses it before the toast and the listener call. release drops both the dialog
 * and the listener.
 */
package com.solvilix.ui.cview.indicator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * A blocking progress dialog over an activity, with a failure toast; a failure calls the try-again
 * listener when one is set, so the caller can offer a retry.
 */
public class LoadingIndicator {
    private final Activity activity;
    private ProgressDialog dialog;
    private IndicatorFailureListener failureListener;

    private LoadingIndicator(Activity activity) {
        this.activity = activity;
    }

    public static LoadingIndicator create(Activity activity) {
        return new LoadingIndicator(activity);
    }

    public void setFailureListener(IndicatorFailureListener listener) {
        this.failureListener = listener;
    }

    public void setOnTryAgainListener(IndicatorFailureListener listener) {
        setFailureListener(listener);
    }

    public void showLoading() {
        // Once the activity is finishing, the call returns without creating or showing a dialog.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showFailure() {
        hideLoading();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
        }
        // The listener is still called when the toast was skipped because the activity is
        // finishing.
        if (failureListener != null) {
            failureListener.onTryAgain();
        }
    }

    public void release() {
        hideLoading();
        // After release, showLoading builds a fresh dialog, and failures reach no listener until
        // one is set again.
        dialog = null;
        failureListener = null;
    }
}
