/*
 * Declares Retrofit endpoints and their JSON models for book activities, unit-learning settings,
 * study groups, phrase and flash-learning books, user-built custom books, word OCR,
 * recommendations and a UGC switch. The older calls return RxJava 1 Observables, which send the
 * request only when subscribed. The suspend functions run inside a coroutine and hand back the
 * parsed body directly. In the custom-book calls, a vocabulary upload returns a task id, and the
 * progress check, the create request and the modify body each carry a task id field. Replies typed
 * as JsonElement are left unparsed for the caller to read.
 */
package com.solvilix.bay.biz.words.v2.book.api

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.api.ApiModel
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * 书籍裂变接口
 */
interface BookFissionApi {

    /**
     * 获取所有书籍裂变活动列表
     */
    @GET("/wordsutils/book_activities/material_books")
    fun getBookFissionActivities(@Query("tag_id") tagId: String): Observable<BookFissionActivities>

    /**
     * The activity id is substituted into the path, and the returned status can be tested with
     * BookFissionActivityStatus.isCompleted.
     */
    @GET("/wordsutils/book_activities/{book_activity_id}/user_finish_status")
    fun getBookFissionActivityStatus(@Path("book_activity_id") bookActivityId: String): Observable<BookFissionActivityStatus>

    /**
     * This GET shares its path with the POST below, and its reply also carries
     * supportsUnitLearning, which the POST body lacks.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/unit_learning")
    fun fetchUserPrileVikUnitLearning(@Path("material_book_id") bookId: String): Observable<UnitLearning>

    /**
     * Sends only enabled and reviewCount from UnitLearningBody and returns the reply as raw JSON.
     */
    @POST("/wordsapp/user_material_books/{material_book_id}/unit_learning")
    fun updateUserPrileVikUnitLearning(
        @Path("material_book_id") bookId: String,
        @Body body: UnitLearningBody
    ): Observable<JsonElement>

    /**
     * CreateStudyGroupBody sends creatorType 11 unless the caller passes another value.
     */
    @POST("/wordsutils/study_group")
    fun createStudyGroup(@Body body: CreateStudyGroupBody): Observable<JsonElement>

    /**
     * Because this is a suspend function, Retrofit throws on a non-2xx reply instead of returning
     * a value, so callers need a try/catch or coroutine error handling.
     */
    @GET("/wordsutils/study_group")
    suspend fun getStudyGroupInfo(): JsonElement


    @Keep
    data class BookTab(val id: String, val name: String, val tags: List<PrileVikApi.TagData>)

    @Keep
    data class BookTabs(val objects: List<BookTab>)

    data class BookFissionActivity(
        val bookActivityId: String,
        val bookActivityUrl: String?,
        val book: PrileVikApi.PrileVikData
    ) : ApiModel()

    data class BookFissionActivities(
        val objects: List<BookFissionActivity>
    ) : ApiModel()

    data class BookFissionActivityStatus(val finishStatus: Int) : ApiModel() {
        /**
         * True only for finishStatus 1. A status of 2, or any other number the server sends, gives
         * false.
         */
        fun isCompleted() = finishStatus == STATUS_COMPLETED

        companion object {
            const val STATUS_COMPLETED = 1
            const val STATUS_NOT_COMPLETED = 2
        }
    }

    @Keep
    data class UserFlashLearningBook(
        val bookId: String,
        val id: String,
        val isFinished: Boolean,
        val userId: String
    )

    /**
     * book_id goes in the query string, so the path stays fixed at …/current for every book.
     */
    @GET("/wordslearning/user_flash_learning_books/current")
    fun fetchCurrentUserFlashLearningBook(@Query("book_id") bookId: String): Observable<UserFlashLearningBook>

    @Keep
    data class PhraseBook(
        val coins: Int,
        val description: String,
        val dictionaryId: String,

        /**
         * 书籍封面图 URL
         */
        val iconUrl: String,
        val id: String,
        val name: String,
        val note: String,
        val status: Int,
        val totalCount: Int,
        val unitIds: List<String>
    )

    @Keep
    data class UserPhraseBook(
        /**
         * 用户是否有解锁某个词组书的权限
         */
        val available: Int,

        /**
         * 用户已完成的词组数
         */
        val finishedCount: Int,
        val phraseBook: PhraseBook,
        val phraseBookId: String,
        val userId: String
    )

    @GET("/wordslearning/phrase/user_books/current")
    fun fetchCurrentUserPhraseBook(): Observable<UserPhraseBook>

    @Keep
    data class FinishedPhraseBookUnits(val unitIds: List<String>)

    /**
     * Unlike most paths here, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path instead of from the host root. The OCR path below works the same way.
     */
    @GET("wordslearning/phrase/user_books/{id}/learning/record")
    fun fetchFinishedPhraseBookUnits(@Path("id") id: String): Observable<FinishedPhraseBookUnits>

    data class UnitLearningBody(val enabled: Boolean, val reviewCount: Int) : ApiModel()

    data class UnitLearning(
        val enabled: Boolean,

        /**
         * 单元复习长度
         */
        val reviewCount: Int,

        /**
         * 是否显示开启单元学习入口
         */
        val supportsUnitLearning: Boolean
    ) : ApiModel()

    @Keep
    data class CreateStudyGroupBody(val creatorType: Int = 11, val name: String, val withBookId: String)

    @GET("/wordslearning/book_tab")
    fun getBookTabInfo(@Query("tag_id") tagId: String): Observable<BookTabInfo>

    @Keep
    data class BookTabInfo(
        val id: String,
        val name: String,
        val tags: List<CustomBookTag>
    )

    @Keep
    data class CustomBookTag(
        val id: String,
        val name: String
    )

    @GET("/wordslearning/book_tabs")
    fun fetchBookTabs(): Observable<BookTabs>

    /**
     * iconUrl is the only var, so it can be replaced after parsing. A non-null updateTaskId fits
     * the update_task_id query of checkCustomBookUpdateStatus, which takes a non-null String.
     */
    @Keep
    data class CustomBook(
            val id: String,
            val name: String,
            val tag: List<CustomBookTag>,
            val totalCount: Int,
            var iconUrl: String,
            val updateTaskId: String? = null)

    /**
     * Returns today's edit count and daily limit. For example, 3 of 5 means two more edits fit
     * today.
     */
    @GET("/wordslearning/custom_books/editable")
    suspend fun getEditableCustomBooks(): EditLimitInfo

    @Keep
    data class EditLimitInfo(
            val todayEditCount: Int,
            val todayEditLimit: Int
    )

    @POST("/wordsutils/custom_book_invitation_codes")
    fun createInvitationCode(@Body req: CustomBookInvitationCodeReq): Observable<CustomBookInvitationCodeResponse>

    /**
     * Same endpoint and body as createInvitationCode, offered as a suspend function for coroutine
     * callers.
     */
    @POST("/wordsutils/custom_book_invitation_codes")
    suspend fun createInvitationCodeKt(@Body req: CustomBookInvitationCodeReq): CustomBookInvitationCodeResponse

    @Keep
    data class CustomBookInvitationCodeReq(val bookId: String)

    @Keep
    data class CustomBookInvitationCodeResponse(val code: String)

    @Keep
    data class CustomBookTaskReq(val taskId: String, val name: String, val tagIds: List<String>)

    @POST("/wordslearning/custom_books")
    fun createCustomBook(@Body req: CustomBookTaskReq): Observable<CustomBook>

    /**
     * If taskId is left out, the request sends null. The response always names a taskId.
     */
    @Keep
    data class UploadVocabsReq(val vocabs: List<String>, val taskId: String? = null)

    @Keep
    data class UploadVocabsResponse(val taskId: String)

    @POST("/wordslearning/custom_books/vocabs")
    fun uploadVocabs(@Body req: UploadVocabsReq): Observable<UploadVocabsResponse>

    /**
     * Lists the uploaded words that were invalid or repeated for the given task. Either list may
     * be null, so callers have to treat null as an empty list.
     */
    @GET("/wordslearning/custom_books/vocabs")
    fun checkVocabsProgress(@Query("task_id") taskId: String): Observable<VocabsProgressResponse>

    @Keep
    data class VocabsProgressResponse(
            val invalidVocabs: List<String>?,
            val repeatVocabs: List<String>?
    )

    @Keep
    data class SharedData(val isShared: Boolean)

    @GET("/wordslearning/custom_books/{id}/shared")
    fun customBookShared(@Path(value = "id") bookId: String): Observable<SharedData>

    /**
     * Every field is optional, so one PUT can delete vocab ids, apply an upload task, rename the
     * book, or do any combination of these.
     */
    @Keep
    data class ModifyBody(val deleteVocabIds: List<String>? = null, val taskId: String? = null, val rename: String? = null)

    @PUT("/wordslearning/custom_books/{id}")
    suspend fun updateCustomBook(@Path("id") bid: String,
                                 @Body body: ModifyBody): CustomBook

    /**
     * The reply stays raw JSON, since callers that need only success can ignore the body.
     */
    @DELETE("/wordslearning/custom_books/{id}")
    fun deleteCustomBook(@Path("id") bookId: String): Observable<JsonElement>

    @Keep
    data class UpdateStatus(val status: Int)

    /**
     * Both the book id and the update task id are required and non-null.
     */
    @GET("/wordslearning/custom_books/{id}/update_status")
    suspend fun checkCustomBookUpdateStatus(@Path(value = "id") bookId: String, @Query("update_task_id") updateTaskId: String): UpdateStatus

    @Keep
    data class WordsOcrResult(val words: List<String>)

    @Keep
    data class WordsOcrResponse(val result: WordsOcrResult, val status: Int)

    @Keep
    data class WordsOcrBody(val material: String, val recognitionFrom: String)

    @POST("wordsutils/words_ocr")
    fun getWordsOcr(@Body body: WordsOcrBody): Observable<WordsOcrResponse>


    @Keep
    data class RecommendBook(val coverUrl: String, val name: String)

    @Keep
    data class UserRecommendBook(val objects: List<RecommendBook>)

    /**
     * Wrapped in Response so the caller can read the status code and error body on a non-2xx reply
     * instead of catching an exception.
     */
    @GET("/wordsapp/user_recommend_books")
    suspend fun userRecommendBooks(@Query("tag_id") tagId: String): Response<UserRecommendBook>

    /**
     * The server does the paging: ipp sets how many items come back per page and page picks which
     * page, alongside the tab and tag filters.
     */
    @GET("/wordsapp/material_books")
    fun getAllMaterialBooks(@Query("tab_id") tabId: String,
                            @Query("tag_id") tagId: String,
                            @Query("ipp") itemsPerPage: Int,
                            @Query("page") page: Int): Observable<PrileVikInnerApi.GetAllMaterialBooksData>

    @Keep
    data class TimePeriod(
        var startTime: String,
        var endTime: String
    )

    @Keep
    data class UgcSwitch(
        var adviseDenyTimePeriod: TimePeriod?,
        var status: Int
    )

    /**
     * Retrofit leaves a null code out of the query string, so the request then goes out without
     * that parameter.
     */
    @GET("/cas/ugc_switch")
    fun fetchUgcSwitch(@Query("code") code: String?): Observable<UgcSwitch>
}
