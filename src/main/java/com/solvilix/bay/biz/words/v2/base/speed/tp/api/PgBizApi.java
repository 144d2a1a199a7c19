/*
 * Declares the Retrofit endpoints for the trial camp receive flow and the Tp benefit queries,
 * along with their request bodies and response models. PgBizRepository fills in the source codes,
 * so callers never set them. Calls with no typed reply model return a raw JsonElement.
 */
package com.solvilix.bay.biz.words.v2.base.speed.tp.api;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PgBizApi {

    /**
     * ReceiveBody is serialized as the JSON request body. The same path also answers the GET
     * below, which carries source as a query value instead.
     */
    @POST("/postgraduate/trial_camp/receive/from_extern")
    Observable<ReceiveResult> receiveTrial(@Body ReceiveBody body);

    @GET("/postgraduate/trial_camp/receive/from_extern")
    Observable<ReceiveStatus> fetchReceiveStatus(@Query("source") int source);

    @PUT("/postgraduate/trial_camp/receive/give_up")
    Observable<JsonElement> giveUpReceiveTrial(@Body GiveUpBody body);

    @GET("/postgraduate/vip/user-benefit")
    Observable<TpVipStatus> getTpVipStatus();

    @POST("/postgraduate/vip/user-benefit/trial")
    Observable<JsonElement> trialTpVip();

    @GET("/benefit-center/user-package")
    Observable<UserPackage> getUserPackage(@Query("package_id") String packageId);

    /**
     * packageId fills the path segment and Retrofit URL-encodes it. A null value makes Retrofit
     * throw instead of sending the request.
     */
    @POST("/benefit-center/user-package/{package_id}/trial")
    Observable<JsonElement> trialTpBenefit(@Path("package_id") String packageId);

    class ReceiveBody extends ApiModel {
        public int source;
        public int level;
    }

    class ReceiveResult extends ApiModel {

        /**
         * 0 -> fail, 1 -> success
         */

        public int isSuccessful;

        public String coverImageUrl;

        /**
         * Only 1 counts as success. A 0, any other number, or a missing key (which leaves the int
         * at 0) all read as failure.
         */
        public boolean isSuccess() {
            return this.isSuccessful == 1;
        }
    }

    class ReceiveStatus extends ApiModel {

        /**
         * 0 -> false, 1 -> true
         */

        public int canReceive;

        public String coverImageUrl;

        /**
         * Same rule as isSuccess: true only for 1. A method may share its name with the field in
         * Java.
         */
        public boolean canReceive() {
            return this.canReceive == 1;
        }
    }

    class GiveUpBody extends ApiModel {
        public int source;
    }

    class TpVipStatus extends ApiModel {
        public int status;
        public String expiredDate;
    }

    class UserPackage extends ApiModel {
        public int status;
        public String expireDate;
    }
}
