/*
 * Declares the plan course, task and consolidation calls as Retrofit suspend methods, each
 * resolved against the client's base URL. Most paths nest a task under a course, so callers need
 * both ids. Map bodies carry named integer values whose keys are chosen by the caller. Methods
 * returning JsonElement hand back the raw response for the caller to read.
 */
package com.solvilix.biz.conch.api

import com.google.gson.JsonElement
import com.solvilix.biz.conch.api.model.Consolidation
import com.solvilix.biz.conch.api.model.ConsolidationSummary
import com.solvilix.biz.conch.api.model.PlanCourses
import com.solvilix.biz.conch.api.model.Section
import com.solvilix.biz.conch.api.model.Task
import com.solvilix.biz.conch.api.model.TaskLearnStatus
import com.solvilix.biz.conch.api.model.TaskLearningStatus
import com.solvilix.biz.conch.api.model.TaskRecords
import com.solvilix.biz.conch.api.model.TodayInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Conch服务
 */
interface TaskApiService {

    /**
     * GET: 获取任务课程列表
     */
    @GET("conch/plan_courses")
    suspend fun  fetchAllCourses(
    ): PlanCourses

    /*** GET: task具体内容*/
    @GET("conch/plan_courses/{courseId}/tasks/{taskId}")
    suspend fun fetchTask(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String
    ): Task

    /*** GET: section具体内容*/
    @GET("conch/sections/{sectionId}")
    suspend fun fetchSection(
        @Path("sectionId") sectionId: String
    ): Section


    /*** POST: 提交学习结果*/
    @POST("conch/plan_courses/{courseId}/tasks/{taskId}/progress")
    suspend fun submitProgress(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String,
        @Body params: Map<String, Int>
    ): JsonElement

    /*** POST: 提交学习结果*/
    @POST("conch/plan_courses/{courseId}/tasks/{taskId}/score")
    suspend fun submitScore(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String,
        @Body params: Map<String, Int>
    ): JsonElement

    /**
     * GET: 获取学习状态
     */
    @GET("conch/plan_courses/{courseId}/tasks/{taskId}/learning_status")
    suspend fun fetchLearningInfo(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String
    ): TaskLearningStatus



    /**
     * GET: 挑战题详情
     */
    @GET("conch/plan_courses/{courseId}/tasks/{taskId}/consolidation")
    suspend fun fetchChallengeDetail(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String
    ): Consolidation

    /**
     * GET: 获取用户学习信息
     */
    @GET("conch/user/plan_courses/{courseId}/tasks/{taskId}/learn_status")
    suspend fun fetchTaskChallengeInfo(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String
    ): TaskLearnStatus

    /**
     * GET: 获取用户小结
     */
    @GET("conch/plan_courses/{courseId}/tasks/{taskId}/consolidation/summary")
    suspend fun fetchUserChallengeSummary(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String
    ): ConsolidationSummary

    /**
     * Posts a duration map for one task of one course; the keys and units in the map are set by
     * the caller.
     */
    @POST("conch/user/plan_courses/{courseId}/tasks/{taskId}/duration")
    suspend fun submitUserStayTime(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String ,
        @Body map: Map<String, Int>
    ): JsonElement


    /**
     * Lists task records for a course. Called with only courseId, it requests page 1 with ipp 60,
     * so a caller that wants a later page must pass page.
     */
    @GET("conch/plan_courses/{courseId}/tasks/record")
    suspend fun fetchTaskRecords(
        @Path("courseId") courseId: String,
        @Query("ipp") ipp: Int = 60,
        @Query("page") page: Int = 1
    ):TaskRecords

    /**
     * Needs no ids, unlike the course-scoped calls around it.
     */
    @GET("conch/today/info")
    suspend fun fetchTodayInfo():TodayInfo


    /**
     * POST: 提交答案
     */
    @POST("conch/plan_courses/{courseId}/tasks/{taskId}/consolidation/{questionId}")
    suspend fun submitUserChallengeAnswer(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String ,
        @Path("questionId") questionId: String,
        @Body params: Map<String, Int>

    ): JsonElement

    /**
     * Shares the consolidation path with submitUserChallengeAnswer, but the literal reset segment
     * sits where that method puts a question id, and no body is sent.
     */
    @POST("conch/plan_courses/{courseId}/tasks/{taskId}/consolidation/reset")
    suspend fun resetUserChallenge(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String
    ): JsonElement

    /**
     * Returns the raw JSON for one part of a task. The part is sent as a query value, and this
     * path carries no course id.
     */
    @GET("conch/tasks/{taskId}")
    suspend fun fetchLevelFourSection(
        @Path("taskId") taskId: String ,
        @Query("part") part: Int
        ): JsonElement


    /**
     * Uses the planet prefix rather than conch and takes only a map body, so no course or task id
     * goes into the URL.
     */
    @POST("planet/user/used_time")
    suspend fun uploadStudyTime(
        @Body map: Map<String, Int>
    ):JsonElement


}
