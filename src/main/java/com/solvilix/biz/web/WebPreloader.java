package com.solvilix.biz.web;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Warms the system WebView up before the first web page opens: asking for its default user agent
 * loads the WebView provider, which is safe off the main thread.
 */
public final class WebPreloader {

    private static volatile boolean preloaded;

    private WebPreloader() {
    }

    public static void preload(Context context) {
        if (preloaded) {
            return;
        }
        WebSettings.getDefaultUserAgent(context.getApplicationContext());
        preloaded = true;
    }
}
