/*
 * Exposes BulkFavoriteApi through one lazily created process-wide instance, built on SBClient's v3
 * Retrofit client. Each method forwards to exactly one endpoint; the status poll is wrapped as a
 * cold Flow, and the other calls are returned as RxJava Observables.
 */
package com.solvilix.bay.biz.words.v2.base.speed.favorite.api

import android.content.Context
import repository.BaseRepository
import com.solvilix.base.http.SBClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import rx.Observable
import kotlin.jvm.JvmStatic

/**
 * 批量单词本
 */
class BulkFavoriteApiService private constructor(private val api: BulkFavoriteApi): BaseRepository() {
    companion object {

        /**
         * Volatile, so a thread reading outside the lock sees a fully constructed instance.
         */
        @Volatile
        private var instance: BulkFavoriteApiService? = null

        /**
         * The context is used only by the first call that builds the instance; later calls ignore
         * it.
         */
        @JvmStatic
        fun obtain(context: Context): BulkFavoriteApiService {
            // Double-checked locking: the unlocked read avoids synchronising once built, and the
            // second check inside the lock stops two racing threads from each creating a service.
            return instance ?: synchronized(this) {
                instance ?: BulkFavoriteApiService(
                    SBClient.getInstanceV3(context).client.create(BulkFavoriteApi::class.java)
                ).also { instance = it }
            }
        }
    }

    // 以 Flow 形式返回 UploadStatus
    fun getBulkUploadStatusFlow(taskId: String, businessId: Int, bookType: Int): Flow<BulkFavoriteApi.UploadStatus> = flow {
        // Runs only when the Flow is collected, so each collection sends a new request, and a
        // thrown error reaches the collector.
        val response = api.getBulkUploadStatusKt(taskId, businessId, bookType)
        emit(response)
    }

    // 获取图片识别文字
    fun fetchWordsOcr(body: BulkFavoriteApi.WordsOcrBody): Observable<BulkFavoriteApi.WordsOcrResponse> {
        return api.getWordsOcr(body)
    }

    // 校验单词
    fun validateWords(body: BulkFavoriteApi.ValidateBody): Observable<BulkFavoriteApi.ValidateResp> {
        return api.postValidate(body)
    }

    // 上传批量收藏
    fun uploadBulkFavorites(bookType: Int, body: BulkFavoriteApi.BulkFavoriteBody): Observable<BulkFavoriteApi.BulkUploadResp> {
        return api.postWordsBulkUpload(bookType, body)
    }


}
