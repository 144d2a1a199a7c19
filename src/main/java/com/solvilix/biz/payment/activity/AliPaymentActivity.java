package com.solvilix.biz.payment.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Pays with Alipay; an order already made may be paid with WeChat Pay instead, when asked.
 */
public class AliPaymentActivity extends PaymentActivity {

    public static Intent createIntent(Context context, String appExt) {
        return intent(context, AliPaymentActivity.class, appExt, "alipay", null);
    }

    public static Intent createOrderIntent(Context context, String appExt, boolean defaultWechatPay, String id) {
        return intent(context, AliPaymentActivity.class, appExt, defaultWechatPay ? "wechat" : "alipay", id);
    }
}
