/*
 * Wraps a single lazily created Retrofit implementation of EasyReviewSentenceApi and hands every
 * call straight to it, without mapping, caching or error handling. The constructor is private, so
 * the only way to get an instance is getInstance, which builds the API from the client returned by
 * SBClient.getInstanceV3. Each endpoint has an Observable method and a suspend method, mirroring
 * the interface.
 */
package com.solvilix.bay.biz.words.v2.base.speed.easyreview.api

import android.content.Context
import repository.BaseRepository
import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.base.api.BaseApi
import rx.Observable

class EasyReviewSentenceService private constructor(private val sentenceApi: EasyReviewSentenceApi) :
    BaseRepository() {

    companion object {
        /**
         * Stays null until the first getInstance call and then holds that one service for the rest
         * of the process.
         */
        private var instance: EasyReviewSentenceService? = null

        /**
         * Synchronized keeps two threads calling at the same time from each building a service.
         * The context is only used on the first call, and later calls ignore whatever context they
         * pass.
         */
        @Synchronized
        fun getInstance(context: Context): EasyReviewSentenceService {
            if (instance == null) {
                val sentenceClient = SBClient.getInstanceV3(context)
                instance = EasyReviewSentenceService(
                    sentenceClient.client.create(
                        EasyReviewSentenceApi::class.java
                    )
                )
            }
            // Cannot be null here, because the branch above assigns it while the lock is still
            // held.
            return instance!!
        }
    }

    fun fetchSentenceReviewItems(bookId: String): Observable<BaseApi.EncryptedData> {
        return sentenceApi.getSentenceReviewItems(bookId)
    }

    suspend fun fetchSentenceReviewItemsKt(bookId: String): BaseApi.EncryptedData {
        return sentenceApi.getSentenceReviewItemsKt(bookId)
    }

    fun fetchSentenceReviewStatus(
        bookId: String,
        location: Int
    ): Observable<EasyReviewSentenceApi.SentenceReviewStatus> {
        return sentenceApi.getSentenceReviewStatus(bookId, location)
    }

    /**
     * Return type is inferred from the API as SentenceReviewStatus.
     */
    suspend fun fetchSentenceReviewStatusKt(
        bookId: String,
        location: Int
    ) = sentenceApi.getSentenceReviewStatusKt(bookId, location)

    fun uploadSentenceReviewResult(
        uploadBody: EasyReviewSentenceApi.SentenceReviewUploadBody,
    ): Observable<JsonElement> {
        return sentenceApi.uploadSentenceReviewResult(uploadBody)
    }

    /**
     * Return type is inferred as JsonElement, the raw server reply with nothing parsed out of it.
     */
    suspend fun uploadSentenceReviewResultKt(uploadBody: EasyReviewSentenceApi.SentenceReviewUploadBody) =
        sentenceApi.uploadSentenceReviewResultKt(uploadBody)

}
