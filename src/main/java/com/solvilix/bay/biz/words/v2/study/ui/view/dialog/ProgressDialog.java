/*
 * A non-cancelable progress dialog, centered on screen, with an optional message. Showing requires
 * a live Activity context, and dismissIfSafe does nothing while the owning Activity is finishing
 * or destroyed.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DimenRes;
import app.resources.IdRes2;
import app.resources.LayoutRes2;
import app.resources.StyleResources;

import org.apache.commons.lang.StringUtils;

public class ProgressDialog extends Dialog {
    private float progress = -1;
    private final TextView messageView;

    private final Context context;

    public ProgressDialog(Context context) {
        super(context, StyleResources.SolvilixBase_ProgressDialog);
        this.context = context;

        setContentView(LayoutRes2.common_solvilix_progress_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCancelable(false);
        messageView = findViewById(IdRes2.msg);
    }

    /**
     * Also sets the message's left margin from a dimension resource. Null or empty text leaves the
     * view unchanged.
     */
    private void setMessage(String message) {
        if (message != null && message.length() > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
            lp.leftMargin = (int) context.getResources().getDimension(DimenRes.margin5);
            messageView.setText(message);
        }
    }

    /**
     * getContext returns the themed wrapper that Dialog builds, so the base context is unwrapped
     * to reach the Activity. A finishing or destroyed Activity leaves the dialog showing; a base
     * context that is not an Activity is dismissed directly.
     */
    public void dismissIfSafe() {
        if (isShowing()) {
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                } else {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    public void showWithoutMessage() {
        showWithMessage(null);
    }

    /**
     * A blank message keeps whatever text was set before. show runs only when the constructor's
     * context is an Activity that is neither finishing nor destroyed; with any other context the
     * dialog never appears.
     */
    public void showWithMessage(String message) {
        if (StringUtils.isNotBlank(message)) {
            setMessage(message);
        }

        if (!isShowing()) {
            setCanceledOnTouchOutside(false);
            if (context instanceof Activity &&
                    !((Activity) context).isFinishing() &&
                    !((Activity) context).isDestroyed()) {
                show();
            }
        }
    }
}
