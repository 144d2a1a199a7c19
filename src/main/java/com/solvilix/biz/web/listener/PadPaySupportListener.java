/*
 * Claims the pay native call only when the host has an activity. It asks the registered
 * NavigationService to build a pay dialog from the app_ext and mix_ext query parameters and shows
 * it; a missing parameter is passed as null. The dialog's listener reports back to the page
 * through dispatchEvent: "pay_started" on start, without the channel, and "pay_cancelled" on
 * cancel.
 */
package com.solvilix.biz.web.listener;

import android.app.Activity;
import android.net.Uri;

import com.solvilix.biz.payment.sdk.widget.IPayDialog;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import app.activity.lifecycle.ActivityHost;
import payservice.NavigationService;
import registry.ComponentRegistryImpl;

/**
 * A page's request to pay, solvilix.native.app://payment/pay?app_ext=..[&mix_ext=..]: the native
 * dialog asks how to pay; the page hears "pay_started" or "pay_cancelled".
 */
public class PadPaySupportListener extends WebViewListenerAdapter {

    private static final String URL = "solvilix.native.app://payment/pay";

    protected PadPaySupportListener(ActivityHost host) {
        super(host);
    }

    @Override
    public boolean checkNativeCall(String url) {
        Activity activity = mWebViewHost.getActivity();
        // With no activity the call stays unclaimed, because the dialog needs an activity to show
        // in.
        if (url == null || !url.startsWith(URL) || activity == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        ComponentRegistryImpl.getInstance().get(NavigationService.class).createPayDialog(activity,
                uri.getQueryParameter("app_ext"), uri.getQueryParameter("mix_ext"), new IPayDialog.Listener() {
                    @Override
                    public void onPayStarted(String channel) {
                        dispatch("pay_started");
                    }

                    @Override
                    public void onCancel() {
                        dispatch("pay_cancelled");
                    }
                }).show();
        return true;
    }

    /**
     * The page view is null before onCreate; an event raised then is dropped.
     */
    private void dispatch(String event) {
        if (mWebView != null) {
            mWebView.dispatchEvent(event);
        }
    }
}
