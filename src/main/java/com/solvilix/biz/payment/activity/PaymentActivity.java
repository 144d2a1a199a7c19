/*
 * Reads the channel, app ext, order id and source from the launching intent, which the subclasses'
 * intent helpers fill in. A tap on the pay button looks up the navigation service and builds a pay
 * task from the channel, the web module's biz name and the order body. The task runs on the io
 * scheduler, and its result comes back on the main thread, where it is written to the result view.
 * Subclasses may override getChannel and createOrderBody instead of using the extras.
 */
package com.solvilix.biz.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.kaoyan.R;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.payment.WebModule;
import payservice.NavigationService;
import paytask.PayTask;
import registry.ComponentRegistryImpl;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pays one order in one channel: the order the page describes (its app ext), or an order the
 * server already made (its id). The result is shown on the screen.
 */
public class PaymentActivity extends BizActivity {

    static final String EXTRA_APP_EXT = "key_app_ext";
    static final String EXTRA_ORDER_ID = "key_order_id";
    static final String EXTRA_CHANNEL = "key_channel";
    static final String EXTRA_SOURCE = "key_source";

    /**
     * Leaves the source extra unset; callers that have a source add it to the returned intent.
     */
    static Intent intent(Context context, Class<?> screen, String appExt, String channel, String orderId) {
        return new Intent(context, screen).putExtra(EXTRA_APP_EXT, appExt).putExtra(EXTRA_CHANNEL, channel)
                .putExtra(EXTRA_ORDER_ID, orderId);
    }

    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the layout is set, the title shows Alipay only for the "alipay" channel; any other
        // channel, null included, shows WeChat Pay.
        setContentView(R.layout.biz_payment_activity_pay);
        ((TextView) findViewById(R.id.payment_title)).setText(
                "alipay".equals(getChannel()) ? "支付宝支付" : "微信支付");
        resultView = findViewById(R.id.payment_result);
        findViewById(R.id.payment_pay_button).setOnClickListener(v -> pay());
    }

    protected String getChannel() {
        return getIntent().getStringExtra(EXTRA_CHANNEL);
    }

    /** The request for the server's order: the page's app ext, or the id of an order already made. */
    protected JsonObject createOrderBody() {
        JsonObject body = new JsonObject();
        body.addProperty("app_ext", getIntent().getStringExtra(EXTRA_APP_EXT));
        // Extras that are absent are added as JSON nulls, so the body always has all three keys.
        body.addProperty("order_id", getIntent().getStringExtra(EXTRA_ORDER_ID));
        body.addProperty("source", getIntent().getStringExtra(EXTRA_SOURCE));
        return body;
    }

    private void pay() {
        NavigationService service = ComponentRegistryImpl.getInstance().get(NavigationService.class);
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // An order id in the intent selects the fixed pay task for an order that already exists;
        // without one, a new order is created from the body.
        PayTask task = orderId != null
                ? service.createFixedPayTask(this, getChannel(), WebModule.getBizName(), createOrderBody())
                : service.createPayTask(this, getChannel(), WebModule.getBizName(), createOrderBody());
        showProgressDialog();
        task.pay().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(paid -> {
                    dismissProgressDialog();
                    resultView.setText(paid ? "支付成功" : "支付未完成");
                    if (paid) {
                        // Only a successful payment sets RESULT_OK; an unfinished or failed one
                        // leaves the caller the default result.
                        setResult(RESULT_OK);
                    }
                }, error -> {
                    dismissProgressDialog();
                    resultView.setText("支付失败");
                });
    }
}
