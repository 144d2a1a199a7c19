package payui;

import com.google.gson.JsonObject;
import com.solvilix.biz.payment.sdk.PayClient;
import com.solvilix.lib.runtime.ui.Renderable;

import paytask.PayTask;
import rx.Observable;

/**
 * A payment whose order comes from {@link #fetchPayload()} and is paid through the app's pay client.
 */
public abstract class BasePayTask implements PayTask {

    protected final Renderable host;
    protected final String bizExt;
    protected final String appId;

    public BasePayTask(Renderable host, String bizExt, String appId) {
        this.host = host;
        this.bizExt = bizExt;
        this.appId = appId;
    }

    /** The order to pay, as the pay client takes it. */
    protected abstract Observable<JsonObject> fetchPayload();

    @Override
    public Observable<Boolean> pay() {
        return fetchPayload().map(payload -> PayClient.pay(bizExt, appId, payload));
    }
}
