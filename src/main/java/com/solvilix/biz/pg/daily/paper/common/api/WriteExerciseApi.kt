/*
 * Declares two Retrofit calls, each returning an RxJava 1 Observable, with the exercise id filling
 * the path of both.
 */
package com.solvilix.biz.pg.daily.paper.common.api

import com.google.gson.JsonElement
import com.solvilix.biz.pg.daily.paper.common.api.model.WriteExerciseList
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/** The real-test writing exercise's sentences to polish, and its submission. */
interface WriteExerciseApi {
    @GET("postgraduate/write/real_test/exercises/{exercise_id}/sentences")
    fun fetchWrt2Opt(@Path("exercise_id") exerciseId: String): Observable<WriteExerciseList>

    /**
     * The plan id goes as a query parameter of the POST, and the reply is kept as raw JSON.
     */
    @POST("postgraduate/write/real_test/exercises/{exercise_id}/submit")
    fun submitExercise(@Path("exercise_id") exerciseId: String, @Query("plan_id") planId: String): Observable<JsonElement>
}
