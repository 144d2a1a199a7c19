// Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry): it hands on to the system WebView, which
// has no X5 core, so getX5WebViewExtension() is null; called members only.
package com.tencent.smtt.sdk;

import android.webkit.ValueCallback;

/** The cookie store of the web views, handed on to the system CookieManager. */
public final class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        android.webkit.CookieManager.getInstance().removeAllCookies(callback);
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
