// Stand-in for the payment services that the app pays through (WeChat Pay, Alipay): a billing service, which is
// not rebuilt. Every payment answers unpaid; only a test's own call to setPaidForTest may change that answer.
package com.solvilix.biz.payment.sdk;

import com.google.gson.JsonObject;

public final class PayClient {

    private static volatile boolean paidForTest = false;

    private PayClient() {
    }

    /** Pays the order that the payload describes in the given channel ("wechat", "alipay"); true when it was paid. */
    public static boolean pay(String channel, String appId, JsonObject payload) {
        return paidForTest;
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
