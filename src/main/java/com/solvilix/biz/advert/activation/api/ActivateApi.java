/*
 * Retrofit declarations of the server's advert activation endpoints, one per channel, each
 * returning an RxJava 1 Observable of the raw JSON reply. The Douyin, Honor and Xhs calls send
 * form-encoded fields, while Oppo and Huawei send a request object as the body.
 */
package com.solvilix.biz.advert.activation.api;

import com.google.gson.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app server's reports of an install or an action to the advert channel that brought the user.
 */
public interface ActivateApi {

    class OppoRequestData {
        public String ouId;
        public long timestamp;
        public String pkg;
        public int channel;
        public int dataType;
        public int type;
        public int ascribeType;
    }

    class HuaweiRequestData {
        public long actionTime;
        public String actionType;
        public String callBack;
        public String deviceId;
    }

    /**
     * With FormUrlEncoded, each Field value is URL-encoded into the request body, and Retrofit
     * requires at least one Field on such a method.
     */
    @FormUrlEncoded
    @POST("advert/activation/douyin")
    Observable<JsonElement> activateDouyin(@Field("aid") String aid, @Field("callback_url") String callbackUrl);

    @FormUrlEncoded
    @POST("advert/activation/honor")
    Observable<JsonElement> reportHonor(@Field("aid") String aid, @Field("ua") String ua,
                                        @Field("action_code") int actionCode);

    /**
     * The timestamp goes in the query string, and the Content-Type header value comes from the
     * caller rather than being fixed here.
     */
    @POST("advert/activation/oppo")
    Observable<JsonElement> activateOppo(@Query("timestamp") long timestamp, @Header("Content-Type") String contentType,
                                         @Body OppoRequestData data);

    @FormUrlEncoded
    @POST("advert/activation/xhs")
    Observable<JsonElement> activateXhs(@Field("callback") String callback, @Field("app_key") String appKey,
                                        @Field("ua") String userAgent);

    /**
     * The Huawei action report sends its whole request object as the body, with no form fields.
     */
    @POST("advert/activation/huawei")
    Observable<JsonElement> reportHuaweiAction(@Body HuaweiRequestData data);
}
