package com.solvilix.biz.web.listener;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import app.activity.lifecycle.ActivityHost;

/**
 * When the user comes back to a page from a payment that the page started, the page hears
 * "purchase_finished" so that it asks the server again what has been bought.
 */
public class PurchaseWebEventListener extends WebViewListenerAdapter {

    private static final String PAYMENT_URL = "solvilix.native.app://payment/";

    private boolean paymentStarted;

    protected PurchaseWebEventListener(ActivityHost host) {
        super(host);
    }

    @Override
    public boolean checkNativeCall(String url) {
        if (url != null && url.startsWith(PAYMENT_URL)) {
            // The payment itself is opened by the payment module's handlers.
            paymentStarted = true;
        }
        return false;
    }

    @Override
    public void onResume() {
        if (paymentStarted && mWebView != null) {
            paymentStarted = false;
            mWebView.dispatchEvent("purchase_finished");
        }
    }
}
