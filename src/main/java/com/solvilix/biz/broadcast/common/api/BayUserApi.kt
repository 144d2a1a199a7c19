/*
 * Retrofit service with a single parameterless GET that emits the BayUser response as an RxJava
 * Observable.
 */
package com.solvilix.biz.broadcast.common.api

import com.solvilix.biz.broadcast.common.api.model.BayUser
import retrofit2.http.GET
import rx.Observable

interface BayUserApi {
    @GET("bayuser/user_detail")
    fun fetchBayUser(): Observable<BayUser>
}
