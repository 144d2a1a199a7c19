/*
 * Exposes EasyReviewApi through a lazily created shared instance backed by SBClient's V3 Retrofit
 * client. Rx and plain suspend methods forward straight to the interface. The film-example and
 * vocab-sense methods wrap the suspend call in a cold Flow. The report methods build the request
 * body map from a single id.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.api

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import repository.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EasyReviewApiService private constructor(
    private val api: EasyReviewApi
) : BaseRepository() {

    fun fetchEasyReviewItems(bookId: String) = api.fetchEasyReviewItems(bookId)

    suspend fun fetchEasyReviewItemsSuspend(bookId: String) = api.fetchEasyReviewItemsKt(bookId)

    fun fetchFilmExamples(vocabIds: String) = api.fetchFilmExamples(vocabIds)

    /**
     * The request runs only when the Flow is collected, and again on every collection; errors
     * reach the collector.
     */
    suspend fun fetchFilmExamplesKt(vocabIds: String) = flow {
        emit(api.fetchFilmExamplesKt(vocabIds))
    }

    suspend fun getVocabSensesKt(dictId: String, ids: String): Flow<VocabApi.GetVocabData> = flow {
        emit(api.getVocabSensesKt(dictId, ids))
    }

    /**
     * The bare id is wrapped in a one-entry map so the POST body is a JSON object.
     */
    fun reportFilmExample(vocabId: String) =
        api.reportFilmExample(mapOf("vocabulary_id" to vocabId))

    suspend fun reportFilmExampleSuspend(vocabId: String) =
        api.reportFilmExampleKt(mapOf("vocabulary_id" to vocabId))

    companion object {
        private var instance: EasyReviewApiService? = null

        // The lock prevents two first calls from each creating a service. Only the first caller's
        // context builds the client; later contexts are ignored.
        @Synchronized
        fun getService(context: Context): EasyReviewApiService {
            return (instance ?: EasyReviewApiService(
                SBClient.getInstanceV3(context).client.create(EasyReviewApi::class.java)
            )).apply { instance = this }
        }
    }
}
