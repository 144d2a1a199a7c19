/*
 * Exposes the vocabulary-test endpoints through one shared service object. Each method passes its
 * arguments to a VocabularyTestApi built from SBClient's V3 client and returns that call's result
 * unchanged. Four methods are suspend functions that return parsed responses, while
 * submitEasyWordPrediction returns an rx Observable of raw JSON. The constructor is private, so
 * callers must go through getInstance.
 */
package com.solvilix.bay.biz.words.v2.book.api.vocabularytest

import android.content.Context
import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi.EasyWordPredictionResponse
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi.EasyWordPredictionSubmitReq
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi.UserVocabSizeResponse
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi.UserVocabSizeSubmitReq
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi.VocabTestResponse
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi.VocabTestSubmitReq
import repository.BaseRepository
import rx.Observable

/**
 * 词汇量测试 API 服务
 */
class VocabularyTestApiService private constructor(private val api: VocabularyTestApi) : BaseRepository() {

    suspend fun fetchVocabTestWords(): VocabTestResponse {
        return api.getVocabTestWords()
    }

    fun submitEasyWordPrediction(req: EasyWordPredictionSubmitReq): Observable<JsonElement> {
        // The request's own testId is sent as a separate argument as well as inside the whole
        // request.
        return api.submitEasyWordPrediction(req.testId, req)
    }

    suspend fun fetchEasyWordPrediction(type: String, period: String): EasyWordPredictionResponse {
        return api.getEasyWordPrediction(type, period)
    }

    suspend fun submitUserVocabSize(request: UserVocabSizeSubmitReq): UserVocabSizeResponse {
        return api.submitUserVocabSize(request)
    }

    suspend fun submitVocabTestAnswer(request: VocabTestSubmitReq): VocabTestResponse {
        return api.submitVocabTestAnswer(request)
    }

    companion object {
        @Volatile
        private var instance: VocabularyTestApiService? = null

        /**
         * Synchronized, so concurrent first calls build only one service. Later calls return the
         * cached object, and only the context from the first call is used to create the API
         * client.
         */
        @Synchronized
        fun getInstance(context: Context): VocabularyTestApiService {
            val existing = instance
            if (existing == null) {
                val newInstance = VocabularyTestApiService(api = SBClient.getInstanceV3(context).client.create(
                    VocabularyTestApi::class.java))
                instance = newInstance
            }
            return instance!!
        }
    }
}
