/*
 * Declares the Retrofit endpoints for easy-review items, film example sentences, vocab senses and
 * film-example feedback, plus the data classes for their JSON bodies. Most endpoints come in two
 * forms on the same path: one returns an RxJava Observable and a "Kt" variant suspends and returns
 * the body directly. The vocab-senses call exists only as a suspend function.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.api

import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.api.ApiModel
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import rx.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EasyReviewApi {

    @GET("/wordsapp/easy_review/items")
    fun fetchEasyReviewItems(@Query("material_book_id") bookId: String): Observable<EasyReviewItems>

    @GET("/wordsapp/easy_review/items")
    suspend fun fetchEasyReviewItemsKt(@Query("material_book_id") bookId: String): EasyReviewItems

    /**
     * All requested vocab ids travel in one query value, so the caller must join them into a
     * single string.
     */
    @GET("/wordsapp/vocab/film_examples")
    fun fetchFilmExamples(@Query("vocab_ids") vocabIds: String): Observable<FilmExamples>

    @GET("/wordsapp/vocab/film_examples")
    suspend fun fetchFilmExamplesKt(@Query("vocab_ids") vocabIds: String): FilmExamples

    @GET("/wordsapp/vocab/vocab_senses")
    suspend fun getVocabSensesKt(
        @Query("dict_id") pId: String,
        @Query("vocab_ids") vId: String
    ): VocabApi.GetVocabData

    /**
     * Gson serializes the map as a JSON object body; EasyReviewApiService sends the single key
     * "vocabulary_id". The reply is left as an untyped JsonElement.
     */
    @POST("/wordsapp/words/film_example/feedback")
    fun reportFilmExample(@Body vocabId: Map<String, String>): Observable<JsonElement>

    @POST("/wordsapp/words/film_example/feedback")
    suspend fun reportFilmExampleKt(@Body vocabId: Map<String, String>): JsonElement

    data class EasyReviewItem(
        val itemId: String,
        val labels: List<String>
    ) : ApiModel()

    data class EasyReviewItems(
        val date: String,
        val items: List<EasyReviewItem>
    ) : ApiModel()

    /**
     * Groups the film examples returned for one vocabId; FilmExamples.objects holds these groups.
     */
    data class FilmExampleWrapper(
        val vocabId: String,
        val filmExamples: List<FilmExample>
    ) : ApiModel()

    data class FilmExamples(
        val objects: List<FilmExampleWrapper>
    ) : ApiModel()

    /**
     * The vocabularyId field repeats the id of the enclosing FilmExampleWrapper.
     */
    data class FilmExample(
        val audioUkUrl: String,
        val audioUsUrl: String,
        val contentEn: String,
        val contentCn: String,
        val id: String,
        val source: String,
        val vocabularyId: String
    ) : ApiModel()
}
