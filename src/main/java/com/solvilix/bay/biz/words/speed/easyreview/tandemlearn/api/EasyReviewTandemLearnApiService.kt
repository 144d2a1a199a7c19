/*
 * Wraps the cross learning status endpoint behind a lazily built singleton. It exposes the
 * endpoint both as an Rx stream and as a suspend call, each delegating straight to the Retrofit
 * interface.
 */
package com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api

import android.content.Context
import repository.BaseRepository
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApi.CrossLearningStatus
import rx.Observable

/**
 * 快复习-并联学习 服务
 */
class EasyReviewTandemLearnApiService private constructor(private val api: EasyReviewTandemLearnApi) : BaseRepository() {

    // <editor-fold desc="获取并联学习状态">
    fun getCrossLearningStatus(): Observable<CrossLearningStatus> {
        return api.getCrossLearningStatus()
    }

    suspend fun fetchCrossLearningStatus(): CrossLearningStatus? {
        return api.getCrossLearningStatusKt()
    }
    // </editor-fold>

    companion object {
        private var instance: EasyReviewTandemLearnApiService? = null

        /**
         * 获取单例
         */
        @Synchronized
        fun getInstance(context: Context): EasyReviewTandemLearnApiService {
            // The local copy shadows the companion field. It is built only when the field is still
            // null and is then stored. @Synchronized stops concurrent first calls from building
            // two instances.
            var instance = this.instance
            if (instance == null) {
                // Only the first caller's context picks the client; later contexts are ignored.
                val client = SBClient.getInstanceV3(context).client
                val api = client.create(EasyReviewTandemLearnApi::class.java)
                instance = EasyReviewTandemLearnApiService(api)
            }
            this.instance = instance
            return this.instance as EasyReviewTandemLearnApiService
        }
    }
}
