/*
 * Overrides the payment screen's channel and order body, so its intent needs no extras. With no
 * order id, pay creates a new order.
 */
package com.solvilix.biz.payment;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.solvilix.biz.payment.activity.PaymentActivity;

/**
 * Buys coins ("贝壳") with WeChat Pay.
 */
public class ChargeActivity extends PaymentActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ChargeActivity.class);
    }

    @Override
    protected String getChannel() {
        return "wechat";
    }

    @Override
    protected JsonObject createOrderBody() {
        JsonObject body = new JsonObject();
        body.addProperty("goods", "coins");
        return body;
    }
}
