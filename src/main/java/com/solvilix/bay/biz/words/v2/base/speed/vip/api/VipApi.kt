/*
 * Retrofit calls for VIP data: GETs that fetch status and info, and a POST that starts a trial and
 * sends its length as the days query parameter.
 */
package com.solvilix.bay.biz.words.v2.base.speed.vip.api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface VipApi {

    @GET("/wordsapp/vip/user_item/status")
    fun getVipStatus(): Observable<VipStatus>

    @GET("/wordsapp/vip/user_item/info")
    fun getVipInfo(): Observable<VipInfo>

    @POST("/wordsapp/vip/trial")
    fun trialVip(@Query("days") days: Int): Observable<VipTrialResult>
}
