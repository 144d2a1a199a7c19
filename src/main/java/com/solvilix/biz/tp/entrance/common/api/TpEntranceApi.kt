/*
 * Retrofit service declaring two GET calls whose results arrive as RxJava 1 Observables; the
 * second sends wordsCode as the words_code query parameter.
 */
package com.solvilix.biz.tp.entrance.common.api

import com.solvilix.biz.tp.entrance.common.api.model.TpEntrance
import com.solvilix.biz.tp.entrance.common.api.model.TpEntranceInfoWrapper
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * Retrofit.create builds the implementation, so each method only needs its annotations.
 */
interface TpEntranceApi {

    /**
     * 获取用户当前激活的课程入口
     */
    @GET("tpfoundation/coursehub/user_active_course")
    fun fetchTpEntranceInfo(): Observable<TpEntrance?>

    /**
     * 查询用户报班的详细信息
     */
    @GET("tpfoundation/coursehub/user_courses")
    fun fetchAnEntranceInfo(@Query("words_code") wordsCode: String): Observable<TpEntranceInfoWrapper>
}
