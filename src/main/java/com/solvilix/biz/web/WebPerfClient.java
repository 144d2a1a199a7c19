package com.solvilix.biz.web;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.solvilix.lib.webview.SimpleWebViewListener;
import com.solvilix.lib.webview.core.IWebView;

/**
 * Times one web page: from {@link #start()} to the end of the view's creation, and from the
 * beginning of the load to the page's first finish, which it logs.
 */
public class WebPerfClient {

    private static final String TAG = "WebPerf";

    private final String name;
    private long startAt;
    private long createEndAt;
    private long loadBeginAt;
    private boolean reported;

    private final IWebView.Listener perfListener = new SimpleWebViewListener() {
        @Override
        public void onPageFinished(String url) {
            if (reported || loadBeginAt == 0) {
                return;
            }
            reported = true;
            Log.i(TAG, name + " create " + (createEndAt - startAt) + " ms, load "
                    + (SystemClock.elapsedRealtime() - loadBeginAt) + " ms: " + url);
        }
    };

    public WebPerfClient(Context context) {
        name = context.getClass().getSimpleName();
    }

    public void start() {
        startAt = SystemClock.elapsedRealtime();
    }

    public void markCreateEnd() {
        createEndAt = SystemClock.elapsedRealtime();
    }

    public void markLoadBegin() {
        loadBeginAt = SystemClock.elapsedRealtime();
    }

    public IWebView.Listener getPerfListener() {
        return perfListener;
    }
}
