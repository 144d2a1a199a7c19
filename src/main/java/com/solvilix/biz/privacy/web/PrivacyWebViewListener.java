package com.solvilix.biz.privacy.web;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.DefaultWebViewListener;

import app.activity.lifecycle.ActivityHost;

/**
 * The listener of the privacy documents: the default handlers, and links between the documents
 * stay on the same page, whatever other handlers would do with them.
 */
public class PrivacyWebViewListener extends DefaultWebViewListener {

    public PrivacyWebViewListener(ActivityHost host) {
        super(host);
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        return super.onUrlLoading(url);
    }
}
