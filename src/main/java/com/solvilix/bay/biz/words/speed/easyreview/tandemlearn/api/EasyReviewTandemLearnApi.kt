package com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api

import com.solvilix.bay.biz.words.api.ApiModel
import retrofit2.http.GET
import rx.Observable

/**
 * 快复习-并联学习 接口
 */
interface EasyReviewTandemLearnApi {


    // <editor-fold desc="获取并联学习状态">
    @GET("/abc/applets/cross_learning/status")
    suspend fun getCrossLearningStatusKt(): CrossLearningStatus?

    @GET("/abc/applets/cross_learning/status")
    fun getCrossLearningStatus(): Observable<CrossLearningStatus>
    // </editor-fold>

    /**
     * 并联学习状态
     */
    data class CrossLearningStatus(val status: Int) : ApiModel()

}
