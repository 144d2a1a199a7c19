/*
 * Declares a Retrofit POST that sends channel, department and item ids, plus an optional inner
 * body holding a return URL, and emits the user's PayAgreement, with its agreement URL, as an
 * RxJava Observable.
 */
package com.solvilix.bay.biz.words.v2.base.speed.pay

import com.solvilix.bay.biz.words.api.ApiModel
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface PayAgreementApi {

    @POST("/oc/user_agreement")
    fun postUserAgreement(@Body body: PayAgreementOuterBody): Observable<PayAgreement>

    data class PayAgreementOuterBody(
        val body: PayAgreementInnerBody? = null,
        val channel: String,
        val departmentId: String,
        val itemId: String
    ) : ApiModel()

    data class PayAgreementInnerBody(
        val returnUrl: String? = null
    ) : ApiModel()

    data class PayAgreement(
        val agreementUrl: String,
        val channel: String,
        val itemId: String,
        val userId: String
    ) : ApiModel()
}
