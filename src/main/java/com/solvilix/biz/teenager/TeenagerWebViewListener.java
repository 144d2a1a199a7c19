package com.solvilix.biz.teenager;

import com.solvilix.biz.payment.guard.AlipayStartAppTeenagerGuardListener;

import app.activity.lifecycle.ActivityHost;

/**
 * The web listener of teenager mode that every page gets: the payment guard, which keeps a page
 * from opening the Alipay app past the teenager password.
 */
public class TeenagerWebViewListener extends AlipayStartAppTeenagerGuardListener {

    public TeenagerWebViewListener(ActivityHost host) {
        super(host);
    }
}
