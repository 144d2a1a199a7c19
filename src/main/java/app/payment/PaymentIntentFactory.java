/*
 * Supplies the NavigationService payment entry points by forwarding to the payment activities'
 * static intent builders and to the pay dialog and task types. The source tag given at
 * construction reaches only the WeChat pay intent. ShareRegistrar registers one instance per
 * source, and createPayTask hands this factory itself to PaymentHelper.
 */
package app.payment;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.solvilix.biz.payment.ChargeActivity;
import com.solvilix.biz.payment.activity.AliPaymentActivity;
import com.solvilix.biz.payment.activity.WechatPaymentActivity;
import com.solvilix.biz.payment.sdk.widget.IPayDialog;
import com.solvilix.lib.runtime.ui.Renderable;

import page.ListenHost;
import payservice.NavigationService;
import payservice.PaymentHelper;
import paytask.PayTask;
import payui.BasePayTask;
import payui.PayDialog;
import rx.Observable;

public class PaymentIntentFactory implements NavigationService {
    private String source;

    public PaymentIntentFactory (String tag) {
        this.source = tag;
    }

    @Override
    public Intent createAliPayIntent(Context context, String appExt) {
        return AliPaymentActivity.createIntent(context, appExt);
    }

    @Override
    public Intent createWechatPayIntent(Context context, String appExt) {
        // Only builder that receives source; the Alipay counterpart is built without it.
        return WechatPaymentActivity.createIntent(context, appExt, source);
    }

    @Override
    public Intent createWechatPayOrderIntent(Context context, String appExt, boolean defaultAliPay, String id) {
        // The flag and id pass through unchanged; the WeChat order builder takes defaultAliPay
        // while the Alipay one takes defaultWechatPay.
        return WechatPaymentActivity.createOrderIntent(context, appExt, defaultAliPay, id);
    }

    @Override
    public IPayDialog createPayDialog(Context context, String appExt, String mixExt, IPayDialog.Listener callback) {
        IPayDialog dialog = new PayDialog(context, appExt, mixExt);
        dialog.setListener(callback);
        return dialog;
    }

    @NonNull
    @Override
    public PayTask createFixedPayTask(ListenHost listenHost, String bizExt, String appId, final JsonObject body) {
        // Anonymous BasePayTask whose payload is the caller's body, emitted at once as a single
        // item instead of being fetched; body is final so the inner class can capture it.
        return new BasePayTask(listenHost, bizExt, appId) {
            @Override
            protected Observable<JsonObject> fetchPayload() {
                return Observable.just(body);
            }
        };
    }

    @Override
    public PayTask createPayTask(Renderable renderable, String bizExt, String appId, JsonObject body) {
        return PaymentHelper.createPayment(this, renderable, bizExt, appId, body);
    }

    @Override
    public Intent createChargeIntent(Context context) {
        return ChargeActivity.createIntent(context);
    }

    @Override
    public Intent createAliPayOrderIntent(Context context, String appExt, boolean defaultWechatPay, String id) {
        return AliPaymentActivity.createOrderIntent(context, appExt, defaultWechatPay, id);
    }
}
