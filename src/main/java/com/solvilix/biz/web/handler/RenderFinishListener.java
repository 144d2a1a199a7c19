/*
 * Consumes the page's render-finished native URL by exact match and does nothing else with it.
 */
package com.solvilix.biz.web.handler;

import app.activity.lifecycle.ActivityHost;

public class RenderFinishListener extends WebViewListenerAdapter {

    protected RenderFinishListener(ActivityHost activityHost) {
        super(activityHost);
    }

    @Override
    public boolean checkNativeCall(String url) {
        // Uses equals, so any query or trailing slash stops a match.
        return url.equals("solvilix.native.app://webview/render-finished");
    }

    @Override
    public boolean onUrlLoading(String url) {
        return checkNativeCall(url);
    }
}
