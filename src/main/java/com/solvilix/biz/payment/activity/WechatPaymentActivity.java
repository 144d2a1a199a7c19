package com.solvilix.biz.payment.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Pays with WeChat Pay; an order already made may be paid with Alipay instead, when asked.
 */
public class WechatPaymentActivity extends PaymentActivity {

    public static Intent createIntent(Context context, String appExt, String source) {
        return intent(context, WechatPaymentActivity.class, appExt, "wechat", null).putExtra(EXTRA_SOURCE, source);
    }

    public static Intent createOrderIntent(Context context, String appExt, boolean defaultAliPay, String id) {
        return intent(context, WechatPaymentActivity.class, appExt, defaultAliPay ? "alipay" : "wechat", id);
    }
}
