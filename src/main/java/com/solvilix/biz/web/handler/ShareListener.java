/*
 * Answers a page's share native call. checkNativeCall keeps the parsed call in shareUri and then
 * runs doShare. doShare reads the title and url query parameters and opens the system chooser with
 * a plain-text ACTION_SEND intent. A URL that does not start with the share scheme is not claimed.
 */
package com.solvilix.biz.web.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.activity.lifecycle.ActivityHost;

/**
 * A page's share request, solvilix.native.app://share?title=..&url=..: the title and address go
 * out through the system's share sheet. Subclasses may change how {@link #doShare()} shares.
 */
public class ShareListener extends WebViewListenerAdapter {

    private static final String SHARE_URL = "solvilix.native.app://share";

    /** The page's last share request. */
    protected Uri shareUri;

    protected ShareListener(ActivityHost webViewHost) {
        super(webViewHost);
    }

    @Override
    public boolean checkNativeCall(String url) {
        if (url == null || !url.startsWith(SHARE_URL)) {
            return false;
        }
        // shareUri stays set after the call, so an overriding doShare reads the request from it;
        // each new share call replaces it.
        shareUri = Uri.parse(url);
        doShare();
        return true;
    }

    protected void doShare() {
        Activity activity = mWebViewHost.getActivity();
        if (activity == null || shareUri == null) {
            return;
        }
        String title = shareUri.getQueryParameter("title");
        String link = shareUri.getQueryParameter("url");
        if (TextUtils.isEmpty(link) && mWebView != null) {
            link = mWebView.getUrl();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // For title "Hi" and link L the text is "Hi L"; with an empty title only the link is sent.
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? link : title + " " + link);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
