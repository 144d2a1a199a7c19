/*
 * Describes the word-test HTTP endpoints as a Retrofit interface whose suspend methods return
 * parsed response bodies, plus two response models. Retrofit generates the implementation from the
 * annotations. Each parameter becomes a named query value, except in the distractor call, which
 * sends a JSON request body. Because the methods suspend and return the body type, a non-success
 * HTTP status surfaces as an exception rather than as a null.
 */
package com.solvilix.bay.biz.words.v2.test.v2.api

import androidx.annotation.Keep

import com.solvilix.bay.biz.words.v2.base.api.ApiModel
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The two history methods share one path and differ only in their queries: one pages with ipp and
 * page, the other filters by date, and both parse into TestLogsResp.
 */
interface WordTestApiKt {

    /**
     * A leading slash makes Retrofit resolve each path here from the host root, discarding any
     * path segment of the base URL.
     */
    @GET("/wordsapp/vip/user_item/status")
    suspend fun getVipStatus(): VipStatus

    @GET("/benefit-center/user-package")
    suspend fun getUserPackage(@Query("package_id") packageId: String): UserPackage

    /**
     *  单词分阶段测试：试卷状态
     *
     * @param book_id  单词书id
     */
    @GET("/wordsapp/vocab_test/stage_review_test/status")
    suspend fun fetchPhaseTestStatus(@Query("material_book_id") book_id: String?,
                                     @Query("audio_mode") audio_mode: Int,
                                     @Query("cn_definition_status") cn_definition_status: Int): WordTestApi.TestStatus

    /**
     *  单词分阶段测试：试卷内容
     *
     * @param book_id  单词书id
     */
    @GET("/wordsapp/vocab_test/stage_review_test")
    suspend fun fetchPhaseTestWords(@Query("material_book_id") book_id: String,
                                    @Query("test_mode") mode: Int,
                                    @Query("cn_definition_status") cn_definition_status: Int,
                                    @Query("audio_mode") audio_mode: Int,
    ): WordTestApi.PhaseWordsResp

    /**
     * 单词每日测试：试卷状态
     */
    @GET("/wordsapp/vocab_test/today_review_test/status")
    suspend fun getTodayTestStatus(@Query("material_book_id") book_id: String,
                                   @Query("audio_mode") audio_mode: Int,
                                   @Query("cn_definition_status") cn_definition_status: Int): WordTestApi.TestStatus

    /**
     * 获取干扰项
     */
    @POST("/vocabassess/distractor/generate")
    suspend fun fetchWordsDistractors(@Body body: WordTestApi.DistractorBody): WordTestApi.VocabDistractors

    /**
     * 当日测试概览
     */
    @GET("/wordsapp/vocab_test/today_review_test")
    suspend fun fetchTodayTestWords(@Query("material_book_id") book_id: String,
                                    @Query("test_mode") mode: Int,
                                    @Query("cn_definition_status") cn_definition_status: Int,
                                    @Query("page") page: Int,
                                    @Query("audio_mode") audio_mode: Int): WordTestApi.TodayWordsResp

    /**
     * 测试报告 - 测试历史
     *
     * @param ipp 每页条数
     */
    @GET("/wordsapp/vocab_test/vocab_test_logs")
    suspend fun fetchTestLogs(@Query("ipp") ipp: Int, @Query("page") page: Int): TestLogsResp

    /**
     * 测试报告 - 测试详情
     *
     * @param date 日期
     */
    @GET("/wordsapp/vocab_test/vocab_test_logs")
    suspend fun fetchTestLogsByDate(@Query("date") date: String): TestLogsResp

    @Keep
    data class TestLogsResp(val ipp: Int, val page: Int, val total: Int, val objects: List<VocabApi.VocabData>)

    data class UserPackage(val status: Int, var expireDate: String) : ApiModel()

}
