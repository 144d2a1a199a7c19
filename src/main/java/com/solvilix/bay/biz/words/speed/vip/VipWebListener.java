/*
 * Intercepts web view navigation to a native paid-VIP URL. checkNativeCall reports such URLs as
 * native calls, and onUrlLoading posts a RefreshEvent on the EventBus and consumes the load
 * instead of passing it to the base adapter.
 */
package com.solvilix.bay.biz.words.speed.vip;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import vip.web.RefreshEvent;

import app.activity.lifecycle.ActivityHost;

import bus.EventBus;

public class VipWebListener extends WebViewListenerAdapter {
    protected VipWebListener(ActivityHost host) {
        super(host);
    }

    /**
     * This is a prefix match, so URLs with query strings or deeper paths after "paid" also count.
     */
    private static boolean isPaidUrl(String url) {
        return url.startsWith("solvilix.native.app://words/vip/paid");
    }

    @Override
    public boolean checkNativeCall(String url) {
        return isPaidUrl(url);
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        if (url != null && isPaidUrl(url)) {
            EventBus.post(new RefreshEvent());
            return true;
        }
        return super.onUrlLoading(url);
    }
}
