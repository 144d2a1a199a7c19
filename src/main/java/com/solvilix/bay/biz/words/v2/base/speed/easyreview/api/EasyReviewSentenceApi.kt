/*
 * Declares the Retrofit endpoints for sentence review, all under /wordsapp/sentence_review, along
 * with the models they send and receive. A caller fetches the items for a material book, can ask
 * for a status by book and location, and then PUTs one status per vocab back. The items call
 * returns BaseApi.EncryptedData rather than a typed model, so these declarations never fill
 * SentenceReviewItems directly.
 */
package com.solvilix.bay.biz.words.v2.base.speed.easyreview.api

import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.api.ApiModel
import com.solvilix.bay.biz.words.v2.base.api.BaseApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import rx.Observable

/**
 * Every endpoint is declared twice, once returning Observable and once as a suspend function ending in
 * Kt. Both use the same path and query, so a change to one must be made to the other.
 */
interface EasyReviewSentenceApi {

    /**
     * Returns an encrypted payload, not SentenceReviewItems, so whatever reads it has to turn it
     * into the nested models itself.
     */
    @GET("/wordsapp/sentence_review/items")
    fun getSentenceReviewItems(
        @Query("material_book_id") bookId: String
    ): Observable<BaseApi.EncryptedData>

    @GET("/wordsapp/sentence_review/items")
    suspend fun getSentenceReviewItemsKt(
        @Query("material_book_id")
        bookId: String
    ): BaseApi.EncryptedData

    /**
     * Location is sent as a plain Int query parameter next to the book id, and the reply is read
     * straight into SentenceReviewStatus.
     */
    @GET("/wordsapp/sentence_review/status")
    fun getSentenceReviewStatus(
        @Query("material_book_id") bookId: String,
        @Query("location") location: Int
    ): Observable<SentenceReviewStatus>

    @GET("/wordsapp/sentence_review/status")
    suspend fun getSentenceReviewStatusKt(
        @Query("material_book_id") bookId: String,
        @Query("location") location: Int
    ): SentenceReviewStatus

    /**
     * Uses the same path as the items GET and differs only in HTTP method, so changing either path
     * affects both.
     */
    @PUT("/wordsapp/sentence_review/items")
    fun uploadSentenceReviewResult(
        @Body uploadBody: SentenceReviewUploadBody
    ): Observable<JsonElement>

    @PUT("/wordsapp/sentence_review/items")
    suspend fun uploadSentenceReviewResultKt(
        @Body uploadBody: SentenceReviewUploadBody
    ): JsonElement

    /**
     * One review entry ties a vocab to three separate example sources: its own examples, extended
     * examples and the original example.
     */
    data class SentenceReviewItem(
        val learningDays: Int,
        val vocabId: String,
        val vocabWithSenses: VocabApi.VocabData,
        val example: SentenceExampleData,
        val extExample: SentenceExtExampleData,
        val originalExample: VocabApi.OriginalExampleWrapper,
    ) : ApiModel()

    /**
     * Date is a var and objects is a MutableList, so a loaded set can be changed in place after it
     * is parsed.
     */
    data class SentenceReviewItems(
        val objects: MutableList<SentenceReviewItem>,
        var date: String,
        val reviewType: Int,
    ) : ApiModel()

    data class SentenceExampleData(
        val vocabId: String,
        val sourceName: String,
        val examples: List<VocabApi.ExampleData>,
    ) : ApiModel()

    data class SentenceExtExampleData(
        val vocabId: String,
        val examples: List<VocabApi.ExtExampleData>,
    ) : ApiModel()

    /**
     * Status is a var so the outcome can be set on an entry after it is created, before it is
     * uploaded.
     */
    data class SentenceReviewItemData(
        val vocabId: String,
        var status: Int
    ) : ApiModel()

    data class SentenceReviewUploadBody(
        var date: String,
        val prileVikId: String,
        val result: MutableList<SentenceReviewItemData>
    ) : ApiModel()

    data class SentenceReviewStatus(
        val status: Int,
        val msg: String,
    ) : ApiModel()

}
