package com.solvilix.lib.webview.core;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A web page view of the app: the page, its JavaScript bridge and the listeners that follow its loading.
 */
public interface IWebView {

    View getView();

    WebView getRawWebView();

    WebSettings getSettings();

    void loadUrl(String url);

    String getUrl();

    boolean canGoBack();

    void goBack();

    void evaluateJavascript(String script, ValueCallback<String> callback);

    void addJavascriptInterface(Object bridge, String name);

    void addListener(Listener listener);

    void setConsoleLogListener(ConsoleLogListener listener);

    void resume();

    void pause();

    void destroy();

    /**
     * Follows the page. onUrlLoading and checkNativeCall return true when they took the URL over, so that the page
     * does not load it.
     */
    interface Listener {
        void onPageStarted(String url);

        void onPageFinished(String url);

        void onProgressChanged(int progress);

        void onReceivedTitle(String title);

        boolean onUrlLoading(String url);

        boolean checkNativeCall(String url);

        void onReceivedError(IWebView view, int errorCode, String description, String failingUrl);

        void onReceivedError(IWebView view, WebResourceRequest request, WebResourceError error);

        void onRenderProcessGone(IWebView view, boolean crashed);
    }

    interface TitleListener {
        void onReceivedTitle(String title);
    }

    interface ConsoleLogListener {
        /**
         * True when the message was consumed.
         */
        boolean onConsoleMessage(ConsoleMessage message);
    }
}
