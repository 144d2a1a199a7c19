/*
 * Wraps a system WebView, with JavaScript and DOM storage enabled, as the first child of a
 * FrameLayout that implements IWebView; most IWebView calls pass straight to it. The inner Client
 * and ChromeClient turn WebView callbacks into calls on the registered listeners, in the order
 * they were added. Console lines go only to the single console listener. Subclasses hook progress
 * and title through onProgress and onTitle, and can add views over the WebView because it is the
 * bottom child.
 */
package com.solvilix.lib.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.solvilix.lib.webview.core.ConsoleMessage;
import com.solvilix.lib.webview.core.IWebView;
import com.solvilix.lib.webview.core.WebResourceError;
import com.solvilix.lib.webview.core.WebResourceRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's web page view: a system WebView with JavaScript and DOM storage on, inside a FrameLayout. Its
 * listeners follow the loading and may take URLs over (a native call first, then onUrlLoading); console lines go
 * to the console listener.
 */
public class BayWebView extends FrameLayout implements IWebView {

    private final WebView webView;
    /**
     * Copy-on-write, so each dispatch loop walks a fixed snapshot even if a listener adds or
     * clears listeners while it is being called.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds at most one listener. Each setConsoleLogListener call replaces it, and it is read once
     * per console message.
     */
    private ConsoleLogListener consoleLogListener;

    public BayWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new Client());
        webView.setWebChromeClient(new ChromeClient());
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getView() {
        // Returns the frame rather than the inner WebView, so callers place the wrapper together
        // with any views a subclass laid over the page.
        return this;
    }

    @Override
    public WebView getRawWebView() {
        return webView;
    }

    @Override
    public WebSettings getSettings() {
        return webView.getSettings();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object bridge, String name) {
        webView.addJavascriptInterface(bridge, name);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Drops every listener, including those added through addListener, and keeps only this one;
     * null leaves no listener at all.
     */
    public void setListener(Listener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void setConsoleLogListener(ConsoleLogListener listener) {
        consoleLogListener = listener;
    }

    /**
     * Fires a DOM event of this name on the page's window.
     */
    public void dispatchEvent(String eventName) {
        // Backslashes are escaped before quotes so that the backslash added before a quote is not
        // itself doubled; the name then stays inside the single-quoted JS string. For example,
        // it's becomes it\'s, and a null name fires an event named by the empty string.
        String name = eventName == null ? "" : eventName.replace("\\", "\\\\").replace("'", "\\'");
        webView.evaluateJavascript("window.dispatchEvent(new Event('" + name + "'));", null);
    }

    @Override
    public void resume() {
        webView.onResume();
    }

    @Override
    public void pause() {
        webView.onPause();
    }

    @Override
    public void destroy() {
        // Listeners are dropped first so no callback reaches them while the WebView is torn down;
        // the view is detached from the frame before it is destroyed.
        listeners.clear();
        consoleLogListener = null;
        removeView(webView);
        webView.destroy();
    }

    public void release() {
        destroy();
    }

    /**
     * Subclass hook; an override that skips super leaves the listeners without progress updates.
     */
    protected void onProgress(int progress) {
        for (Listener listener : listeners) {
            listener.onProgressChanged(progress);
        }
    }

    protected void onTitle(String title) {
        for (Listener listener : listeners) {
            listener.onReceivedTitle(title);
        }
    }

    /**
     * Asks each listener in order, checkNativeCall first and then onUrlLoading. The first true
     * ends the loop, so later listeners never see the URL and the WebView does not load it. With
     * no listeners, or all returning false, the result is false and the page loads the URL.
     */
    boolean takeOver(String url) {
        for (Listener listener : listeners) {
            if (listener.checkNativeCall(url) || listener.onUrlLoading(url)) {
                return true;
            }
        }
        return false;
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
            return takeOver(request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            for (Listener listener : listeners) {
                listener.onPageStarted(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            for (Listener listener : listeners) {
                listener.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, android.webkit.WebResourceRequest request,
                                    android.webkit.WebResourceError error) {
            // Copies the platform request and error into the library's own types before the
            // listeners see them.
            WebResourceRequest req = new WebResourceRequest(request.getUrl(), request.isForMainFrame());
            WebResourceError err = new WebResourceError(error.getErrorCode(), error.getDescription());
            for (Listener listener : listeners) {
                listener.onReceivedError(BayWebView.this, req, err);
                // Main-frame failures also reach the four-argument overload, so one listener hears
                // such an error twice, once through each overload.
                if (request.isForMainFrame()) {
                    listener.onReceivedError(BayWebView.this, error.getErrorCode(),
                            String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            for (Listener listener : listeners) {
                listener.onRenderProcessGone(BayWebView.this, detail.didCrash());
            }
            // Returning true tells the WebView that the app handled the loss of its render
            // process, so the app process is not ended with it; listeners learn whether that
            // process crashed.
            return true;
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            onProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            onTitle(title);
        }

        @Override
        public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
            // Read once into a local so the check and the call see the same listener. With no
            // listener, false leaves the message to the WebView's default handling.
            ConsoleLogListener listener = consoleLogListener;
            return listener != null && listener.onConsoleMessage(ConsoleMessage.of(consoleMessage));
        }
    }
}
