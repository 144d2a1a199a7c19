/*
 * Declares the Retrofit endpoints and JSON shapes for bulk word import: recognise words in an
 * image, validate a word list, start a bulk upload that returns a task id, then poll that task's
 * status. Request bodies and responses are nested data classes, and @Keep stops code shrinkers
 * from renaming or removing their fields.
 */
package com.solvilix.bay.biz.words.v2.base.speed.favorite.api

import androidx.annotation.Keep
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface BulkFavoriteApi {
    /**
     * Shares its path with the POST at postWordsBulkUpload: POST starts a task, and this GET polls
     * it using the taskId from BulkUploadResp.
     */
    @GET("/wordscollection/words_bulk_upload")
    fun getBulkUploadStatus(
        @Query("task_id") taskId: String,
        @Query("business_id") businessId: Int,
        @Query("book_type") bookType: Int
    ): Observable<UploadStatus>

    /**
     * Suspend form of the same status poll: Retrofit returns the body directly and throws
     * (HttpException on a non-2xx reply) instead of signalling through an Observable.
     */
    @GET("/wordscollection/words_bulk_upload")
    suspend fun getBulkUploadStatusKt(
        @Query("task_id") taskId: String,
        @Query("business_id") businessId: Int,
        @Query("book_type") bookType: Int
    ): UploadStatus

    // word ocr
    @POST("wordsutils/words_ocr")
    fun getWordsOcr(
        @Body wordsOcrBody: WordsOcrBody
    ): Observable<WordsOcrResponse>

    /**
     * A leading slash resolves against the host root, while the relative "wordsutils/words_ocr"
     * above is appended to the base URL's path.
     */
    @POST("/abc/words/validate")
    fun postValidate(
        @Body body: ValidateBody
    ): Observable<ValidateResp>

    /**
     * book_type travels as a query parameter, while businessId and words go in the JSON body.
     */
    @POST("/wordscollection/words_bulk_upload")
    fun postWordsBulkUpload(
        @Query("book_type") bookType: Int,
        @Body body: BulkFavoriteBody
    ): Observable<BulkUploadResp>

    @Keep
    data class UploadStatus(
        val errorMsg: String,
        val failedCount: Int,
        val failedWords: String,
        val status: Int,
        val totalCount: Int
    )
    @Keep
    data class BulkFavoriteBody(
        /** "businessId" 业务目标ID */
        val businessId: Int,

        /** "words" 本次批量导入的单词表 */
        val words: List<String>
    )

    /**
     * Nullable, but both status calls take a non-null String, so callers must check it before
     * polling.
     */
    @Keep
    data class BulkUploadResp(
        /** 任务id */
        val taskId: String?
    )
    @Keep
    data class ValidateBody(
        val words: List<String>
    )
    @Keep
    data class ValidateResp(
        val result: List<ValidateItem>
    )
    /**
     * One result entry returned by the validate call, holding an id, a message and a word.
     */
    @Keep
    data class ValidateItem(
        val id: String,

        /** 返回的信息 */
        val msg: String,

        /** 单词 */
        val word: String
    )

    /** 图片获取文字接口入参 */
    @Keep
    data class WordsOcrBody(
        val material: String,
        val recognitionFrom: String
    )

    /** 图片获取文字接口返回结果 */
    @Keep
    data class WordsOcrResponse(
        val result: WordsOcrResult,
        val status: Int
    )
    @Keep
    data class WordsOcrResult(
        val words: List<String>
    )
}
