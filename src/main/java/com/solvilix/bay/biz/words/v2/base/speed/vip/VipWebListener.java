/*
 * Extends the default web view listener so that URLs starting with either VIP payment prefix are
 * handled natively. Such a URL counts as a native call, a RefreshEvent is posted on the EventBus,
 * and the load is consumed.
 */
package com.solvilix.bay.biz.words.v2.base.speed.vip;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.DefaultWebViewListener;

import vip.web.RefreshEvent;

import bus.EventBus;

import app.activity.lifecycle.ActivityHost;

public class VipWebListener extends DefaultWebViewListener {

    public VipWebListener(ActivityHost activityHost) {
        super(activityHost);
    }

    /**
     * This is a prefix match, so a URL with a query string appended still matches. It calls
     * url.startsWith, so callers pass a non-null url.
     */
    private static boolean isVipUrl(String url) {
        return url.startsWith("solvilix.native.app://words/vip/paid") ||
                url.startsWith("solvilix.native.app://words/vip/pay/success");
    }

    @Override
    public boolean checkNativeCall(String url) {
        return super.checkNativeCall(url) || isVipUrl(url);
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        // Returning true keeps the superclass from handling the URL. A null url skips the check
        // and falls through to super.
        if (url != null && isVipUrl(url)) {
            EventBus.post(new RefreshEvent());
            return true;
        }
        return super.onUrlLoading(url);
    }
}
