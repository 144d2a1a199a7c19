/*
 * Declares the Retrofit endpoints for easy-word assessment, each keyed by a vocab id in the path
 * and returning an RxJava Observable. A prediction of related words is fetched for a book, and
 * confirmed and unconfirmed vocab ids are posted back.
 */
package com.solvilix.bay.biz.words.v2.study.widget.simple

import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.v2.base.api.ApiModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface SimpleWordsApi {

    @POST("/vocabassess/user-easywords/{vocab_id}")
    open fun postSimpleWord(
        @Path("vocab_id") vocabId: String,
        @Body body: SimpleWordsBody
    ): Observable<JsonElement>

    /**
     * The two id lists have the same shape as the selected and unselected lists kept by
     * SimpleWordMsgRender.
     */
    data class SimpleWordsBody(
        val bookId: String,
        val confirmVocabIds: List<String>,
        val unconfirmVocabIds: List<String>,
    ) : ApiModel()

    /**
     * Same path as getSimpleWordPrediction, but the caller gets raw JSON and parses it itself.
     */
    @POST("/vocabassess/user-easywords/{vocab_id}/prediction")
    fun getSimpleWordPredictionV2(
        @Path("vocab_id") vocabId: String,
        @Body body: SimpleWordsPredictionBody
    ): Observable<JsonElement>

    @POST("/vocabassess/user-easywords/{vocab_id}/prediction")
    fun getSimpleWordPrediction(
        @Path("vocab_id") vocabId: String,
        @Body body: SimpleWordsPredictionBody
    ): Observable<SimpleWordPrediction>

    data class SimpleWordsPredictionBody(
        val bookId: String,
    ) : ApiModel()

    data class SimpleWordPrediction(
        val vocabs: List<SimpleWordPredictionItem>
    ) : ApiModel()

    /**
     * buildItems maps each of these fields into a SenseItemData row.
     */
    data class SimpleWordPredictionItem(
        val relation: String,
        val vocabContent: String,
        val vocabId: String,
    ) : ApiModel()
}
