/*
 * Wraps a SimpleWordsApi so callers can fetch a simple-word prediction for a vocab and book, and
 * post back which predicted vocab ids were confirmed or left unconfirmed. Each method packs
 * bookId, and the id lists where needed, into a request body and passes vocabId separately. The
 * Observable is returned unsubscribed, so the caller decides when to subscribe. One shared
 * instance lives in the companion object.
 */
package com.solvilix.bay.biz.words.v2.study.widget.simple

import android.content.Context

import repository.BaseRepository

import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient

import rx.Observable

class SimpleWordsApiService private constructor(private val api: SimpleWordsApi) : BaseRepository() {

    fun fetchPrediction(vocabId: String, bookId: String): Observable<SimpleWordsApi.SimpleWordPrediction> {
        return api.getSimpleWordPrediction(
                vocabId, SimpleWordsApi.SimpleWordsPredictionBody(
                bookId = bookId
        )
        )
    }

    fun uploadWords(vocabId: String, bookId: String, confirmVocabIds: List<String>,
                    unconfirmVocabIds: List<String>): Observable<JsonElement> {
        return api.postSimpleWord(
                vocabId, SimpleWordsApi.SimpleWordsBody(
                bookId = bookId,
                confirmVocabIds = confirmVocabIds,
                unconfirmVocabIds = unconfirmVocabIds
        )
        )
    }

    companion object {
        private var instance: SimpleWordsApiService? = null
        @Synchronized
        fun getInstance(context: Context): SimpleWordsApiService {
            // The API is built from SBClient's V3 client only on the first call, so the context
            // passed to any later call is ignored; @Synchronized keeps concurrent first calls from
            // building two instances.
            val instance = this.instance ?: let {
                val api = SBClient.getInstanceV3(context).client.create(SimpleWordsApi::class.java)
                SimpleWordsApiService(api)
            }
            this.instance = instance
            return instance
        }
    }
}
