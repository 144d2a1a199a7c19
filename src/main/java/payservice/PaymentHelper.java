/*
 * createPayment returns a BasePayTask whose order is fetched by posting the caller's JSON body to
 * payment/orders on the app's V3 client; BasePayTask.pay then hands the answer to the pay client.
 */
package payservice;

import com.google.gson.JsonObject;
import com.solvilix.base.http.SBClient;
import com.solvilix.lib.runtime.ui.Renderable;

import payui.BasePayTask;
import paytask.PayTask;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Payments whose order the server makes from the caller's request body.
 */
public final class PaymentHelper {

    private PaymentHelper() {
    }

    public static PayTask createPayment(NavigationService service, final Renderable renderable, String bizExt,
                                        String appId, final JsonObject body) {
        return new BasePayTask(renderable, bizExt, appId) {
            @Override
            protected Observable<JsonObject> fetchPayload() {
                // Called from pay each time, so every call of pay posts the same body again.
                return SBClient.getInstanceV3(renderable.getContext()).getClient().create(OrderApi.class)
                        .createOrder(body);
            }
        };
    }

    interface OrderApi {
        @POST("payment/orders")
        Observable<JsonObject> createOrder(@Body JsonObject body);
    }
}
