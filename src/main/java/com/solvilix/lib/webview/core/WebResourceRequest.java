package com.solvilix.lib.webview.core;

import android.net.Uri;

/**
 * A request of a page that failed: its URL and whether it was the page itself.
 */
public class WebResourceRequest {

    private final Uri url;
    private final boolean forMainFrame;

    public WebResourceRequest(Uri url, boolean forMainFrame) {
        this.url = url;
        this.forMainFrame = forMainFrame;
    }

    public Uri getUrl() {
        return url;
    }

    public boolean isForMainFrame() {
        return forMainFrame;
    }
}
