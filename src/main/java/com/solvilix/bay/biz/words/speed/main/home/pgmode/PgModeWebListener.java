/*
 * Catches navigation inside a web page to one fixed native URL prefix, switches the stored mode
 * preference on, and reports the outcome back to the page through a JavaScript bridge call.
 * onCreate has to run before any matching URL arrives, because onUrlLoading calls the web view
 * reference that onCreate stores. Every other URL goes to the base adapter unchanged.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.activity.lifecycle.ActivityHost;
import app.prefs.UserPrefs;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import webview.WebPageView;

public class PgModeWebListener extends WebViewListenerAdapter {

    private WebPageView webView;

    protected PgModeWebListener(ActivityHost webViewHost) {
        super(webViewHost);
    }

    @Override
    public boolean checkNativeCall(String url) {
        // Claims the same URLs that onUrlLoading handles, so matching links are treated as native
        // calls.
        return isPgModeUrl(url);
    }

    private boolean isPgModeUrl(String url) {
        // This is a prefix match, so the same URL with a query string or a longer path also
        // matches.
        return url.startsWith("solvilix.native.app://words/pgMode");
    }

    @Override
    public void onCreate(WebPageView webPageView, @Nullable Bundle savedInstanceState) {
        super.onCreate(webPageView, savedInstanceState);
        webView = webPageView;
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        if (url != null && isPgModeUrl(url)) {
            try {
                // Writes the preference only when isPgModeNew reports false, so a user already
                // flagged there is left as they are.
                if (!UserPrefs.isPgModeNew(mWebViewHost.getActivity())) {
                    UserPrefs.setPgMode(mWebViewHost.getActivity(), true);
                }
                webView.loadJs("window.nativeBridge.onSetPgMode(true)");
                // Returning true consumes the navigation, so the web view does not try to load the
                // native-scheme URL.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // If anything in the try block throws, the page is told false and the URL is not
                // reported as handled.
                webView.loadJs("window.nativeBridge.onSetPgMode(false)");
                return false;
            }
        }
        return super.onUrlLoading(url);
    }
}
