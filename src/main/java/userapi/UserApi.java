package userapi;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail;
import com.solvilix.biz.account.user.sdk.v3bay.UserV3List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The account server's user calls: the signed-in user, users by id, the session summary and the SMS codes that
 * the web pages ask for.
 */
public class UserApi {

    interface Service {
        @GET("/bayuser/user")
        Observable<UserDetail> fetchUserDetail();

        @GET("/bayuser/users")
        Observable<UserV3List> fetchUserList(@Query("ids") String ids);

        @GET("/bayuser/user/summary")
        Observable<JsonElement> fetchUserSummary();

        @FormUrlEncoded
        @POST("/bayuser/sms/code")
        Observable<JsonElement> sendSmsCode(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("/bayuser/sms/code")
        Observable<JsonElement> sendSmsCode(@Field("phone") String phone, @Field("sms_type") int smsType);
    }

    private static volatile UserApi sInstance;

    private final Service mService;

    private UserApi(Service service) {
        mService = service;
    }

    public static UserApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserApi.class) {
                if (sInstance == null) {
                    sInstance = new UserApi(SBClient.getInstanceV3(context.getApplicationContext())
                            .getClient().create(Service.class));
                }
            }
        }
        return sInstance;
    }

    public Observable<UserDetail> fetchUserDetail() {
        return mService.fetchUserDetail();
    }

    public Observable<UserV3List> fetchUserList(String ids) {
        return mService.fetchUserList(ids);
    }

    public Observable<JsonElement> fetchUserSummary() {
        return mService.fetchUserSummary();
    }

    /**
     * Sends the SMS code for the given phone number.
     */
    public Observable<JsonElement> fetchUserInfo(Context context, String phone) {
        return mService.sendSmsCode(phone);
    }

    /**
     * Sends the SMS code of the given type (sign-in, binding, ...) for the phone number.
     */
    public Observable<JsonElement> fetchUserJson(Context context, String phone, int smsType) {
        return mService.sendSmsCode(phone, smsType);
    }
}
