/*
 * Declares Retrofit calls that read an applet's price options and post an order. The order
 * response is returned as raw JSON rather than as a model. The models extend the words api
 * ApiModel rather than the v2 one.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.api.ApiModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Its models extend com.solvilix.bay.biz.words.api.ApiModel, not the v2 base ApiModel used by the
 * other applet APIs.
 */
public interface AppletApi {
    @GET("/abc/applets/prices")
    rx.Observable<AppletPrices> getAppletPrices(
            @Query("applet_id") String appletId
    );

    /**
     * The AppletOrder is serialized as the JSON request body, and the response is left as a Gson
     * JsonElement.
     */
    @POST("/abc/applets/orders")
    rx.Observable<JsonElement> requestAppletOrders(@Body AppletOrder order);

    /**
     * Carries a coin amount and a price id.
     */
    class AppletOrder extends ApiModel {
        /**
         * 金币
         */
        public int coins;
        /**
         * 价格 id
         */
        public String pricePolicyId;
    }

    class AppletPrice extends ApiModel {
        /**
         * 小程序 id
         */
        public String appletId;

        /**
         * 价格 id
         */
        public String id;

        /**
         * 价格
         */
        public int price;

        /**
         * Kept as the raw string from the response, with no parsing here.
         */
        public String duration;

        /**
         * 是否为试用套餐
         */
        public boolean isTrial;
    }

    /**
     * Wrapper whose objects list holds one AppletPrice per price option.
     */
    class AppletPrices extends ApiModel {
        public List<AppletPrice> objects;
    }

}
