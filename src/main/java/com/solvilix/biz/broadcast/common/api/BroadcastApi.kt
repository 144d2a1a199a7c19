/*
 * Retrofit service for live courses, live rooms, IM staff and signatures, and sensitive words.
 * Each call returns an RxJava Observable. Relative paths resolve against the base URL of the
 * Retrofit instance that creates the service.
 */
package com.solvilix.biz.broadcast.common.api

import com.solvilix.biz.broadcast.common.api.model.BroadcastData
import com.solvilix.biz.broadcast.common.api.model.BroadcastWrapper
import com.solvilix.biz.broadcast.common.api.model.IMStaffsWrapper
import com.solvilix.biz.broadcast.common.api.model.IMUserSig
import com.solvilix.biz.broadcast.common.api.model.SensitiveWords
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface BroadcastApi {
    /**
     * Pagination uses ipp and page together with plan_id, all sent as query parameters.
     */
    @GET("preparation/lc/courses")
    fun fetchBroadcastList(@Query("ipp") ipp: Int, @Query("page") page: Int, @Query("plan_id") planId: String): Observable<BroadcastWrapper>

    /**
     * The courseId argument fills the live_room_id path segment.
     */
    @GET("theater/live_rooms/{live_room_id}")
    fun fetchBroadcast(@Path("live_room_id") courseId: String): Observable<BroadcastData>

    @GET("preparation/lc/courses/{course_id}/staffs")
    fun fetchIMStaffs(@Path("course_id") courseId: String): Observable<IMStaffsWrapper>

    /**
     * Unlike fetchCommonIMUserSig, this signature request is scoped by a plan_id query parameter.
     */
    @GET("preparation/lc/im/user_sig")
    fun fetchIMUserSig(@Query("plan_id") planId: String): Observable<IMUserSig>

    @GET("theater/chat_room/user_sig")
    fun fetchCommonIMUserSig(): Observable<IMUserSig>

    /**
     * This list is fetched on its own, separate from the per-room sensitiveWords in BroadcastData.
     */
    @GET("theater/sensitive_words")
    fun fetchSensitiveWords(): Observable<SensitiveWords>
}
