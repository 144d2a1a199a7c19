/*
 * Wraps one Retrofit endpoint that posts a one-click verification request to bind a phone number
 * to the account, returning the updated user as an Rx Observable. create builds the service from
 * the v3 HTTP client of the application context, and bindPhone forwards the request unchanged.
 */
package api;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.account.user.data.api.JVerifyAccountRequest;
import com.solvilix.biz.account.user.sdk.v3bay.UserV3;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Binding the phone that one-click verification proved to the signed-in account, for the web pages' call.
 */
public class AccountApi {

    interface Service {
        @POST("/bayuser/user/phone/one_click")
        Observable<UserV3> bindPhone(@Body JVerifyAccountRequest request);
    }

    private final Service service;

    private AccountApi(Service service) {
        this.service = service;
    }

    public static AccountApi create(Context context) {
        return new AccountApi(SBClient.getInstanceV3(context.getApplicationContext()).getClient().create(Service.class));
    }

    public Observable<UserV3> bindPhone(JVerifyAccountRequest request) {
        return service.bindPhone(request);
    }
}
