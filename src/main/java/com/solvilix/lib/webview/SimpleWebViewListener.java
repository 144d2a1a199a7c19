/*
 * Returning false from both URL checks lets BayWebView move on to the next listener; when none is
 * left, the WebView loads the URL itself.
 */
package com.solvilix.lib.webview;

import com.solvilix.lib.webview.core.IWebView;
import com.solvilix.lib.webview.core.WebResourceError;
import com.solvilix.lib.webview.core.WebResourceRequest;

/**
 * A page listener that does nothing and takes no URL over; subclasses override what they need.
 */
public class SimpleWebViewListener implements IWebView.Listener {

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    /**
     * False passes the URL on to the next listener in BayWebView's order.
     */
    @Override
    public boolean onUrlLoading(String url) {
        return false;
    }

    /**
     * BayWebView asks this before onUrlLoading on the same listener; false moves on to
     * onUrlLoading.
     */
    @Override
    public boolean checkNativeCall(String url) {
        return false;
    }

    /**
     * BayWebView calls this only for main-frame errors, and then in addition to the request-based
     * overload below.
     */
    @Override
    public void onReceivedError(IWebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedError(IWebView view, WebResourceRequest request, WebResourceError error) {
    }

    @Override
    public void onRenderProcessGone(IWebView view, boolean crashed) {
    }
}
