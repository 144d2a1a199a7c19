// Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry): it hands on to the system WebView, which
// has no X5 core, so getX5WebViewExtension() is null; called members only.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The X5 core's extension; null, as the system WebView has none. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }
}
