/*
 * Watches a web view for load, console and render-process errors, and runs a blank-page check 2.5
 * seconds after a page finishes, but only when that page's URL has a true "bay_wvbc" query
 * parameter. The error callbacks overwrite three fields with the newest message. The check
 * runnable snapshots those fields and resets them, then passes the load error to
 * BlankChecker.check. On a blank result it sends all three errors and the page URL to one static
 * callback that every instance shares. The check uses the web view that onCreate stores, and
 * onDestroy cancels any check still pending.
 */
package com.solvilix.biz.web.handler.blankchecker;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solvilix.biz.web.container.WebViewCallback;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.solvilix.lib.webview.core.ConsoleMessage;
import com.solvilix.lib.webview.core.IWebView;
import com.solvilix.lib.webview.core.WebResourceError;
import com.solvilix.lib.webview.core.WebResourceRequest;

/**
 * Blank page listener
 */
public class BlankCheckListener extends WebViewListenerAdapter {
    /**
     * Static, so setCallback on any instance or class applies to all listeners; while it is null,
     * blank results are dropped.
     */
    private static ResultCallback callback;
    private IWebView webView;
    private Handler handler;
    /**
     * Each error field starts as "healthy" and keeps only the latest error, until the next check
     * takes it and sets it back to "healthy".
     */
    private String loadError = "healthy";
    private String consoleError = "healthy";
    private String renderError = "healthy";
    private final Runnable checkRunnable;

    public BlankCheckListener(WebViewCallback callback) {
        super(callback);
        MethodTrace.enter(22422);
        this.checkRunnable = new Runnable() {
            {
                MethodTrace.enter(22417);
                MethodTrace.exit(22417);
            }

            @Override
            public void run() {
                MethodTrace.enter(22418);
                // Reads the errors before resetting them, so errors that arrive while this check
                // runs count toward the next check instead of being lost.
                final String load = loadError, console = consoleError, render = renderError;
                loadError = consoleError = renderError = "healthy";
                BlankChecker.check(webView, load, new BlankChecker.Callback() {
                    {
                        MethodTrace.enter(22415);
                        MethodTrace.exit(22415);
                    }

                    @Override
                    public void onResult(boolean isBlank) {
                        MethodTrace.enter(22416);
                        // Only a blank result is reported, and only if a callback has been set.
                        if (isBlank && BlankCheckListener.callback != null) {
                            // The URL is read from the web view when the result arrives, not when
                            // the check was scheduled.
                            BlankCheckListener.callback.report(BlankChecker.getCheckType(),
                                webView.getUrl(), load, console, render);
                        }
                        MethodTrace.exit(22416);
                    }
                });
                MethodTrace.exit(22418);
            }
        };
        MethodTrace.exit(22422);
    }

    @Override
    public void onCreate(IWebView webView, Bundle savedState) {
        MethodTrace.enter(22423);
        super.onCreate(webView, savedState);
        this.webView = webView;
        webView.setConsoleLogListener(new IWebView.ConsoleLogListener() {
            {
                MethodTrace.enter(22419);
                MethodTrace.exit(22419);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                MethodTrace.enter(22420);
                // Only ERROR-level messages are kept; warnings and info leave consoleError as it
                // was.
                if (consoleMessage != null && consoleMessage
                        .messageLevel().equals(ConsoleMessage.MessageLevel.ERROR)) {
                    consoleError = consoleMessage.message();
                }
                MethodTrace.exit(22420);
                return false;
            }
        });
        MethodTrace.exit(22423);
    }

    @Override
    public void onReceivedError(
        IWebView view, WebResourceRequest request, WebResourceError error) {
        MethodTrace.enter(22424);
        super.onReceivedError(view, request, error);
        // A null error or null description leaves the previous loadError in place.
        if (!(error == null || error.getDescription() == null)) {
            loadError = error.getDescription().toString();
        }
        MethodTrace.exit(22424);
    }

    @Override
    public void onReceivedError(IWebView view, int errorCode, String description, String failingUrl) {
        MethodTrace.enter(22425);
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Unlike the request-based overload, this one stores the description without a null check,
        // so loadError can become null.
        this.loadError = description;
        MethodTrace.exit(22425);
    }

    @Override
    public boolean onUrlLoading(String url) {
        MethodTrace.enter(22426);
        boolean rst = super.onUrlLoading(url);
        MethodTrace.exit(22426);
        return rst;
    }

    @Override
    public void onPageFinished(String url) {
        MethodTrace.enter(22427);
        super.onPageFinished(url);
        // A null or malformed URL, or any failure while scheduling, is swallowed, so page-finished
        // handling carries on without a check.
        try {
            // Android treats a present value other than "false" or "0" as true, so "?bay_wvbc=1"
            // schedules a check and "?bay_wvbc=0" does not.
            if (Uri.parse(url).getBooleanQueryParameter("bay_wvbc", false)) {
                scheduleCheck();
            }
        } catch (Throwable ex) {
            //ignore
        }
        MethodTrace.exit(22427);
    }

    @Override
    public void onRenderProcessGone(IWebView view, boolean crashed) {
        MethodTrace.enter(22428);
        super.onRenderProcessGone(view, crashed);
        // The boolean is appended with no separator, so a crash yields "render process gone
        // ,crashedtrue".
        renderError = "render process gone ,crashed" + crashed;
        MethodTrace.exit(22428);
    }

    @Override
    public boolean checkNativeCall(String url) {
        MethodTrace.enter(22429);
        MethodTrace.exit(22429);
        return false;
    }

    private void scheduleCheck() {
        MethodTrace.enter(22430);
        // Created lazily on the main looper, so the check always runs on the main thread, whatever
        // thread called this.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Cancelling first restarts the delay instead of stacking checks: pages finishing at 0 ms
        // and 1000 ms give one check at 3500 ms.
        handler.removeCallbacks(checkRunnable);
        handler.postDelayed(checkRunnable, 2500);
        MethodTrace.exit(22430);
    }

    @Override
    public void onDestroy() {
        MethodTrace.enter(22431);
        if (handler != null) {
            // The handler is still null if no check was ever scheduled; otherwise the pending
            // check is cancelled so it cannot run after destroy.
            handler.removeCallbacks(checkRunnable);
        }
        super.onDestroy();
        MethodTrace.exit(22431);
    }

    public static void setCallback(ResultCallback callback) {
        MethodTrace.enter(22432);
        BlankCheckListener.callback = callback;
        MethodTrace.exit(22432);
    }

    public interface ResultCallback {

        /**
         * type             检测方式
         * pageAddress      当前加载地址
         * loadError        加载过程错误信息，错误提示，正常情况为"healthy"
         * consoleError     控制台错误信息,正常情况为"healthy"
         * renderError      渲染进程错误,正常情况为"healthy"
         */
        void report(String type,
            String pageAddress, String loadError, String consoleError, String renderError);
    }
}
