/*
 * Gives pages loaded in a WebPageView a small set of UI actions they call from JavaScript: a
 * progress indicator, a toast, and non-cancelable dialogs with one or two buttons. Each
 * JavaScript-facing method posts its work onto the web view's own view, so the UI runs on that
 * view's thread rather than on the calling bridge thread. Dialog button clicks call back into the
 * page by evaluating a guarded window.bayui handler script, and each shown dialog is kept in
 * mDialogs. The owner calls release when tearing down, to dismiss any dialogs still showing.
 */
package com.solvilix.biz.web.ui;

import android.content.DialogInterface;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.lib.runtime.ui.Renderable;

import java.util.ArrayList;
import java.util.List;

import webview.WebPageView;

/**
 * 所有 WebView 加载的页面，如果需要调用一些基本的 UI 功能，需要通过此类来实现
 */

@Keep
public class UiJsObject {

    /**
     * The click scripts below address window.bayui, so this name and those scripts must stay in
     * step.
     */
    public static final String JS_OBJECT_NAME = "bayui";

    /**
     * WebView 实例
     */
    private final WebPageView mWebView;

    /**
     * 弹窗实例
     */
    private final List<AlertDialog> mDialogs;

    public UiJsObject(WebPageView webView) {
        mWebView = webView;
        mDialogs = new ArrayList<>();
    }

    /**
     * Works only when the view's context implements Renderable; any other context makes this a
     * no-op. A null message is passed through unchanged.
     */
    @JavascriptInterface
    public void showLoading(@Nullable final String message) {
        mWebView.getView().post(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null) return;
                if (mWebView.getView().getContext() instanceof Renderable) {
                    ((Renderable) mWebView.getView().getContext()).showProgressDialog(message);
                }
            }
        });
    }

    /**
     * Mirrors showLoading and has the same Renderable requirement.
     */
    @JavascriptInterface
    public void dismissLoading() {
        mWebView.getView().post(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null) return;
                if (mWebView.getView().getContext() instanceof Renderable) {
                    ((Renderable) mWebView.getView().getContext()).dismissProgressDialog();
                }
            }
        });
    }

    /**
     * A null message is ignored, and any other string is shown with the short duration.
     */
    @JavascriptInterface
    public void toast(final String message) {
        mWebView.getView().post(new Runnable() {
            @Override
            public void run() {
                if (mWebView == null) return;
                if (message != null) {
                    Toast.makeText(mWebView.getView().getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示具有一个按钮的对话框。WebView 可以通过 onDialogNegativeClicked 回调
     * 对话框不能被用户关掉
     */
    @JavascriptInterface
    public void showDialogWithNegativeButton(final String title, final String description, final String negativeButtonText) {
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // the page learns about dismissal only through the button callback.
        mWebView.getView().post(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(mWebView.getRawWebView().getContext()).setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // The && guard calls the page handler only if it is defined, so pages
                        // without one do not raise a script error. The analytics tracking runs
                        // after the page callback.
                        mWebView.evaluateJavascript("window.bayui.onDialogNegativeClicked&&window.bayui.onDialogNegativeClicked()");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setTitle(title).setMessage(description).setCancelable(false).show();
                mDialogs.add(dialog);
            }
        });
    }

    /**
     * 显示具有两个按钮的对话框。WebView 可以通过 onDialogNegativeClicked 或 onDialogPositiveClicked 回调
     * 对话框不能被用户关掉
     */
    @JavascriptInterface
    public void showDialogWithPositiveAndNegativeButton(final String title, final String description, final String positiveButtonText, final String negativeButtonText) {
        // Same flow as the one-button variant, but with separate positive and negative page
        // callbacks.
        mWebView.getView().post(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(mWebView.getRawWebView().getContext()).setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        mWebView.evaluateJavascript("window.bayui.onDialogPositiveClicked&&window.bayui.onDialogPositiveClicked()");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        mWebView.evaluateJavascript("window.bayui.onDialogNegativeClicked&&window.bayui.onDialogNegativeClicked()");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setTitle(title).setMessage(description).setCancelable(false).show();
                // Kept so release can dismiss the dialog if the page is torn down while it is
                // open.
                mDialogs.add(dialog);
            }
        });
    }

    /**
     * 显示具有一个按钮的对话框。WebView 可以通过 onDialogPositiveClicked 回调
     * 对话框不能被用户关掉
     */
    @JavascriptInterface
    public void showDialogWithPositiveButton(final String title, final String description, final String positiveButtonText) {
        mWebView.getView().post(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(mWebView.getRawWebView().getContext()).setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the same guarded-call pattern as the negative callback, only with
                        // the positive handler name.
                        mWebView.evaluateJavascript("window.bayui.onDialogPositiveClicked&&window.bayui.onDialogPositiveClicked()");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setTitle(title).setMessage(description).setCancelable(false).show();
                mDialogs.add(dialog);
            }
        });
    }

    /**
     * Skips null entries and dialogs that are no longer showing, so calling this more than once is
     * harmless.
     */
    public void release() {
        if (mDialogs != null) {
            for (AlertDialog dialog : mDialogs) {
                if (dialog == null || !dialog.isShowing()) {
                    continue;
                }
                dialog.dismiss();
            }
        }
    }

}
