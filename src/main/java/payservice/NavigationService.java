/*
 * Lists the factories other modules call to reach payment: intents for WeChat Pay, Alipay and
 * their order screens, a pay dialog, pay tasks and the coin charge screen; PayDialog looks up the
 * implementation through the component registry.
 */
package payservice;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.solvilix.biz.payment.sdk.widget.IPayDialog;
import com.solvilix.lib.runtime.ui.Renderable;

import page.ListenHost;
import paytask.PayTask;

/**
 * The payment module's screens and payments, registered by the payment initializer.
 */
public interface NavigationService {

    Intent createAliPayIntent(Context context, String appExt);

    Intent createWechatPayIntent(Context context, String appExt);

    Intent createWechatPayOrderIntent(Context context, String appExt, boolean defaultAliPay, String id);

    IPayDialog createPayDialog(Context context, String appExt, String mixExt, IPayDialog.Listener callback);

    /**
     * Unlike createPayTask, this one takes a ListenHost, a screen that also hands out its
     * Activity.
     */
    PayTask createFixedPayTask(ListenHost listenHost, String bizExt, String appId, JsonObject body);

    PayTask createPayTask(Renderable renderable, String bizExt, String appId, JsonObject body);

    /** The screen where the user buys coins. */
    Intent createChargeIntent(Context context);

    Intent createAliPayOrderIntent(Context context, String appExt, boolean defaultWechatPay, String id);
}
