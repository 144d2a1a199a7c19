/*
 * Retrofit interface for the walkman feature's HTTP endpoints, plus vocabulary explanations, film
 * examples, learning progress, collection statistics and trial benefits, with the request and
 * response models nested inside. The user, item and order endpoints are each declared twice on the
 * same path, once returning an RxJava Observable and once as a suspend function, so callers can
 * use either style. An order is created by posting a WalkmanOrderBody holding an item id, and can
 * then be read again through its returned id. Integer status fields are meant to be compared
 * against the companion constants.
 */
package com.solvilix.bay.biz.words.v2.walkman.api

import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.base.api.ApiModel
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import rx.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WalkmanApi {

    /**
     * Same path as fetchUserWalkmanSuspend; only the call style differs, so a change to the path
     * must be made in both.
     */
    @GET("/wordsapp/walkman/user_walkman")
    fun fetchUserWalkman(): Observable<UserWalkman>


    @GET("/wordsapp/walkman/user_walkman")
    suspend fun fetchUserWalkmanSuspend(): UserWalkman

    @GET("/wordsapp/walkman/items")
    fun fetchWalkmanItems(): Observable<WalkmanItems>

    @GET("/wordsapp/walkman/items")
    suspend fun fetchWalkmanItemsSuspend(): WalkmanItems

    @POST("/wordsapp/walkman/item_orders")
    fun postWalkmanOrder(@Body body: WalkmanOrderBody): Observable<WalkmanOrderStatus>

    @POST("/wordsapp/walkman/item_orders")
    suspend fun postWalkmanOrderSuspend(@Body body: WalkmanOrderBody): WalkmanOrderStatus

    /**
     * Retrofit substitutes orderId into the {order_id} segment, URL-encoding it by default.
     */
    @GET("/wordsapp/walkman/item_orders/{order_id}")
    fun fetchWalkmanOrder(@Path("order_id") orderId: String): Observable<WalkmanOrderStatus>

    @GET("/wordsapp/walkman/item_orders/{order_id}")
    suspend fun fetchWalkmanOrderSuspend(@Path("order_id") orderId: String): WalkmanOrderStatus

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path rather than from the host root. All ids travel as a single query string.
     */
    @GET("abc/words/vocabularies")
    fun fetchAiExplanations(
        @Query("vocabulary_ids") vocabIds: String,
        @Query("aggs") aggs: String
    ): Observable<AiExplanations>

    @GET("/wordsapp/vocab/film_examples")
    fun fetchFilmExamples(@Query("vocab_ids") vocabIds: String): Observable<FilmExamples>

    /**
     * The material_book_id segment is filled from prileVikId.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/learning_progress")
    suspend fun fetchLearningProgress(@Path("material_book_id") prileVikId: String): LexiconApi.LearningProgress

    @GET("/wordscollection/statistics")
    suspend fun fetchStatistics(): FavoriteApi.Statistics

    @GET("/wordscollection/learning/statuses")
    suspend fun fetchLearnStatus(): FavoriteApi.LearnStatusData

    /**
     * Returns raw JsonElement instead of a typed model, so callers must read the fields
     * themselves.
     */
    @POST("/postgraduate/vip/user-benefit/trial")
    suspend fun trialTpVip(): JsonElement

    @GET("/postgraduate/vip/user-benefit")
    suspend fun getTpVipStatus(): PgBizApi.TpVipStatus

    @POST("/benefit-center/user-package/{package_id}/trial")
    suspend fun trialPackage(@Path("package_id") packageId: String): JsonElement

    @GET("/wordsapp/user_material_books/{mbook_id}/learning/statuses")
    suspend fun getLearnStatus(@Path("mbook_id") mBookId: String): LearnApi.LearnStatusData

    @GET("/benefit-center/user-package")
    suspend fun getUserPackage(@Query("package_id") packageId: String): PgBizApi.UserPackage

    /**
     * The status field takes one of the companion values below, and dueDate is kept as an unparsed
     * string.
     */
    data class UserWalkman(
        val bugTime: String,
        val dueDate: String, // 过期时间
        val status: Int
    ) : ApiModel() {
        companion object {
            /**
             * Negative value: the user has no active walkman yet but may start a trial.
             */
            const val STATUS_CAN_TRIAL = -1
            const val STATUS_ACTIVE = 1
            const val STATUS_INACTIVE = 2
        }
    }

    data class WalkmanItems(
        val objects: List<WalkmanItem>
    ) : ApiModel()

    data class WalkmanItem(
        val id: String,
        val coins: Int,
        val increment: Int,
        val name: String,
        val status: Int,
        val trialStatus: Int
    ) : ApiModel() {
        /**
         * Compare status with GOOD_STATUS_ONLINE and trialStatus with TRAIL_STATUS_IS_TRAIL.
         */
        companion object {
            const val GOOD_STATUS_ONLINE = 1
            const val TRAIL_STATUS_IS_TRAIL = 2
        }
    }

    /**
     * Sole request body for both postWalkmanOrder variants; walkmanId is a WalkmanItem.id.
     */
    data class WalkmanOrderBody(
        val walkmanId: String
    ) : ApiModel()

    data class WalkmanOrderStatus(
        val id: String,
        val status: Int,
        val walkmanId: String
    ) : ApiModel() {
        /**
         * An order moves from STATUS_CREATED to STATUS_PAID; re-fetching it by id shows the
         * current value.
         */
        companion object {
            const val STATUS_CREATED = 1
            const val STATUS_PAID = 2
        }
    }

    data class AiExplanations(
        val objects: List<AiExplanationItem>
    ) : ApiModel()

    data class AiExplanationItem(
        val aiExplanation: AiExplanation
    ) : ApiModel()

    data class AiExplanation(
        val audioUrl: String,
        val content: String,
        val id: String,
        val vocabularyId: String
    ) : ApiModel()

    data class FilmExample(
        val audioUkUrl: String,
        val audioUsUrl: String,
        val contentEn: String,
        val contentCn: String,
        val id: String,
        val source: String,
        val vocabularyId: String
    ) : ApiModel()

    /**
     * Groups one vocabulary's examples under vocabId, letting callers match FilmExamples.objects
     * back to the ids they asked for.
     */
    data class FilmExampleWrapper(
        val vocabId: String,
        val filmExamples: List<FilmExample>
    ) : ApiModel()

    data class FilmExamples(
        val objects: List<FilmExampleWrapper>
    ) : ApiModel()

}
