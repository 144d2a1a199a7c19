/*
 * Exposes the app's night-mode flag to page script through an object registered as nightModeObj
 * when the web view is created. It claims no native URL calls.
 */
package com.solvilix.bay.biz.words.webview;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import app.activity.lifecycle.ActivityHost;

import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import webview.WebPageView;

public class NightModeWebListener extends WebViewListenerAdapter {
    protected NightModeWebListener(ActivityHost activity) {
        super(activity);
    }

    @Override
    public boolean checkNativeCall(String url) {
        return false;
    }

    @Override
    public void onCreate(WebPageView view, @Nullable Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        view.registerJsInterface(new Object() {
            // The annotation lets the WebView expose this method to JavaScript. The flag is read
            // from ThemeUtils on each call rather than captured once.
            @JavascriptInterface
            public boolean getIsNightMode() {
                return ThemeUtils.isNightMode();
            }
        }, "nightModeObj");
    }
}
