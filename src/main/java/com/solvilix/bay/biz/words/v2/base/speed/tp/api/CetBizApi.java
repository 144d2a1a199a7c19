/*
 * Declares the Retrofit endpoint for the Cet ad and the CetAd model that the reply decodes into.
 */
package com.solvilix.bay.biz.words.v2.base.speed.tp.api;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CetBizApi {

    /**
     * Both int parameters become query values: source 0 and level 4 give ?source=0&level=4.
     */
    @GET("/preparation/operation/ad_for_extern")
    Observable<CetAd> fetchCetAd(@Query("source") int source,
                                 @Query("level") int level);

    class CetAd extends ApiModel {

        public String coverImageUrl;

        /**
         * jump_url
         */

        public String jumpUrl;
    }

}
