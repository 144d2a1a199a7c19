/*
 * Intercepts navigations to a native status URL and answers them by running a JavaScript callback
 * that reports whether the app was installed from Zhuoyitong. onCreate stores the page view, and
 * onUrlLoading later uses it to run the script. A status request that arrives before onCreate is
 * consumed with no reply.
 */
package com.solvilix.core.misc;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.activity.lifecycle.ActivityHost;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import java.util.regex.Pattern;

import webview.WebPageView;

public class ZhuoyitongWebViewListener extends WebViewListenerAdapter {

    static final Pattern STATUS_URL_PATTERN = Pattern.compile("^solvilix.native.app://zhuoyitong/status");

    private WebPageView webView;

    protected ZhuoyitongWebViewListener(ActivityHost mWebViewHost) {
        super(mWebViewHost);
    }

    @Override
    public boolean checkNativeCall(String ipcHashUrl) {
        // find() with the leading ^ matches only at the start, so a suffix such as a query string
        // still counts; null is rejected.
        return ipcHashUrl != null && (STATUS_URL_PATTERN.matcher(ipcHashUrl).find());
    }

    @Override
    public void onCreate(WebPageView view, @Nullable Bundle bundle) {
        super.onCreate(view, bundle);
        this.webView = view;
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        if (checkNativeCall(url)) {
            if (this.webView != null) {
                boolean isZyt = InstallerChecker.instance.isInstalledFromZyt(mWebViewHost.getActivity());
                this.webView.evaluateJs("window.nativeBridge && window.nativeBridge.onZhuoyitongStatus(" + isZyt + ")");
            }
            return true;
        }
        return false;
    }
}
