package com.solvilix.bay.biz.words.v2.study.quick.api

import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.api.ApiModel
import rx.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Same flash-learning endpoints as WelvoVexApi, but keyed by an integer book type instead of a
 * book id. Responses reuse WelvoVexApi model types, so both repositories return identical result
 * types.
 */
interface WelvoVexByTypeApi {

    @GET("/wordscollection/user_flash_learning/items")
    fun getWelvoVexItems(
        @Query("book_type") bookType: Int,
        @Query("page") page: Int,
        @Query("ipp") numPerPage: Int,
    ): Observable<WelvoVexApi.WelvoVexItems>

    @POST("/wordscollection/user_flash_learning/items")
    fun postWelvoVexItems(@Body body: WelvoVexItemsBody): Observable<WelvoVexApi.SuccessResult>

    @POST("/wordscollection/user_flash_learning/simple_items")
    fun postSimpleItems(@Body body: SimpleItemsBody): Observable<JsonElement>

    @GET("/wordscollection/user_flash_learning/status")
    fun getWelvoVexStatus(
        @Query("book_type") bookType: Int,
        @Query("sync_learned") syncLearned: Boolean,
    ): Observable<WelvoVexApi.WelvoVexStatus>

    /**
     * Same path as getWelvoVexStatus, but it never sends sync_learned.
     */
    @GET("/wordscollection/user_flash_learning/status")
    fun getWelvoVexStatusInfo(
        @Query("book_type") bookType: Int,
    ): Observable<WelvoVexApi.WelvoVexStatus>

    @GET("/wordscollection/user_flash_learning_books/current")
    fun fetchCurrentUserFlashLearningBook(
        @Query("book_type") bookType: Int?,
    ): Observable<UserFlashLearningBook>

    data class UserFlashLearningBook(
        val bookType: Int,
        val id: String,
        val isFinished: Boolean,
        val userId: String,
    ) : ApiModel()

    data class WelvoVexItemsBody(
        val bookType: Int,
        val itemIds: List<String>,
        val learningTime: Int,
    ) : ApiModel()

    /**
     * Field order differs from WelvoVexItemsBody (ids come before bookType). Callers build it
     * positionally, so keep the order.
     */
    data class SimpleItemsBody(
        val itemIds: List<String>,
        val bookType: Int,
        val action: Int,
    ) : ApiModel()
}
