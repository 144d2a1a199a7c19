/*
 * A web view listener that adds nothing of its own: both URL hooks pass straight to the default
 * listener, so it behaves exactly like its parent.
 */
package com.solvilix.kaoyan.webview;

import com.solvilix.biz.web.handler.DefaultWebViewListener;

import app.activity.lifecycle.ActivityHost;

public class AppCommonWebViewListener extends DefaultWebViewListener {
    public AppCommonWebViewListener(ActivityHost activity) {
        super(activity);
    }

    @Override public boolean checkNativeCall(String url) {
        return super.checkNativeCall(url);
    }

    @Override public boolean onUrlLoading(String url) {
        return super.onUrlLoading(url);
    }
}
