/*
 * Retrofit endpoint fetching a CET words plan's task of the day, with the plan id filling the
 * path.
 */
package com.solvilix.biz.tp.words.common.api.cet

import com.solvilix.biz.tp.words.common.api.cet.model.WordTodayTask
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface WordTaskApi {

    @GET("cet/words/plans/{plan_id}/today_task")
    fun fetchWordTodayTask(@Path("plan_id") planId: String): Observable<WordTodayTask>
}
