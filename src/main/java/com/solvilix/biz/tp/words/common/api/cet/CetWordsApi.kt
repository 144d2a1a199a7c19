/*
 * Wraps a Retrofit Api built on SBClient's V3 client in a lazily created singleton, fixing every
 * request's page size.
 */
package com.solvilix.biz.tp.words.common.api.cet

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.biz.tp.words.common.api.cet.model.ReviewWordWrapper
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * The CET words' glossary: its words to review, page by page.
 */
class CetWordsApi private constructor(private val api: Api) {

    interface Api {
        @GET("cet/words/glossary/review_words")
        fun fetchReviewWords(@Query("page") page: Int, @Query("ipp") ipp: Int): Observable<ReviewWordWrapper>
    }

    /**
     * Callers choose only the page; ipp is always PAGE_SIZE, 10.
     */
    fun fetchReviewWords(page: Int): Observable<ReviewWordWrapper> = api.fetchReviewWords(page, PAGE_SIZE)

    companion object {
        private const val PAGE_SIZE = 10
        private var instance: CetWordsApi? = null

        // Synchronized so concurrent first calls build one instance; later calls reuse it and
        // ignore their context.
        @Synchronized
        fun getInstance(context: Context): CetWordsApi {
            if (instance == null) {
                instance = CetWordsApi(SBClient.getInstanceV3(context).client.create(Api::class.java))
            }
            return instance as CetWordsApi
        }
    }
}
