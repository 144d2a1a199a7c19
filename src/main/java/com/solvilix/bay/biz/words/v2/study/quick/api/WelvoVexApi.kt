/*
 * Declares the HTTP contract for the quick-learning word flow, plus the request and response
 * models it exchanges, all built on ApiModel. A Retrofit-generated client turns each method into a
 * call whose result comes back through an RxJava 1 Observable, which makes the request when
 * subscribed. Status, the paged item list and the current book are read with GET. Learned items
 * and simple actions are sent with POST bodies. The interface holds no state, and no call depends
 * on another having run first.
 */
package com.solvilix.bay.biz.words.v2.study.quick.api

import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.api.ApiModel
import rx.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Two methods share the status path, and only one of them sends sync_learned. Item lists come back
 * one page at a time, with page and ipp as query values. Retrofit leaves out a query value that is
 * null, so a null bookId makes the current-book request without book_id. Paths start with a slash,
 * so Retrofit resolves them against the host root of the base URL. The simple_items reply comes
 * back as a raw JsonElement rather than a typed model.
 */
interface WelvoVexApi {

    /**
     * 获取快速学习状态, 可同步已学习的内容
     */
    @GET("/wordslearning/user_flash_learning/status")
    fun getWelvoVexStatus(@Query("book_id") bookId: String, @Query("sync_learned") sync: Boolean): Observable<WelvoVexStatus>

    /**
     * 获取快速学习状态, 只查询状态信息
     */
    @GET("/wordslearning/user_flash_learning/status")
    fun getWelvoVexStatusInfo(@Query("book_id") bookId: String): Observable<WelvoVexStatus>

    /**
     * 获取快速学习单词内容列表
     */
    @GET("/wordslearning/user_flash_learning/items")
    fun getWelvoVexItems(@Query("book_id") bookId: String, @Query("page") page: Int, @Query("ipp") ipp: Int): Observable<WelvoVexItems>

    /**
     * 提交快速学习单词
     */
    @POST("/wordslearning/user_flash_learning/items")
    fun postWelvoVexItems(@Body body: WelvoVexItemsBody): Observable<SuccessResult>

    /**
     * 提交快速学习单词的简单操作
     */
    @POST("/wordslearning/user_flash_learning/simple_items")
    fun postSimpleItems(@Body body: SimpleItemsBody): Observable<JsonElement>

    /**
     * 获取用户当前的快速学习词书
     */
    @GET("/wordslearning/user_flash_learning_books/current")
    fun fetchCurrentUserFlashLearningBook(@Query("book_id") bookId: String?): Observable<UserFlashLearningBook>

    /**
     * 上传完成后返回的成功结果, 包含上传成功的 item id 列表
     */
    data class SuccessResult(val successItemIds: List<String>) : ApiModel()

    /**
     * 用户当前的快速学习词书
     */
    data class UserFlashLearningBook(
            val bookId: String,
            val id: String,
            val isFinished: Boolean,
            val userId: String
    ) : ApiModel()

    /**
     * 快速学习单词的分页列表
     */
    data class WelvoVexItems(
            val ipp: Int,
            val page: Int,
            val total: Int,
            val date: String,
            val items: List<LearnItem>
    ) : ApiModel()

    /**
     * 单词学习项, 只包含 id 和类型
     */
    data class LearnItem(val itemId: String, val itemType: String) : ApiModel()

    /**
     * 快速学习状态
     */
    data class WelvoVexStatus(
            val book: Book,
            val date: String,
            val finishedCount: Int,
            val learningTime: Int,
            val todayFinishedCount: Int,
            val totalCount: Int,
            val turnCount: Int,
            val ucRequiredCount: Int
    ) : ApiModel()

    /**
     * 学习的词库简单数据
     */
    data class Book(val id: String, val bookType: Int, val name: String, val iconUrl: String) : ApiModel()

    /**
     * 快速学习提交内容
     */
    data class WelvoVexItemsBody(val bookId: String, val itemIds: List<String>, val learningTime: Int) : ApiModel()

    /**
     * 简单操作请求
     */
    data class SimpleItemsBody(val itemIds: List<String>, val bookId: String, val action: Int) : ApiModel()
}
