/*
 * Declares three Retrofit endpoints for VIP data: two reads for info and status and one trial
 * request, each returned as an RxJava Observable.
 */
package com.solvilix.bay.biz.words.speed.vip.api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

internal interface VipApi {

    @GET("/wordsapp/vip/user_item/info")
    fun getVipInfo(): Observable<VipInfo>

    @GET("/wordsapp/vip/user_item/status")
    fun getVipStatus(): Observable<VipStatus>

    /**
     * The trial length goes out as a query parameter, not in a request body.
     */
    @POST("/wordsapp/vip/trial")
    fun trialVip(@Query("days") days: Int): Observable<VipTrialResult>
}
