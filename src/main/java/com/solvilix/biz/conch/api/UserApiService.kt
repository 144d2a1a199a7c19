/*
 * Declares user-level calls as Retrofit suspend methods, all resolved against one base URL even
 * though their path prefixes differ. Several methods put an id in the path and can also repeat it
 * as an optional query value. Retrofit leaves out any query whose value is null.
 */
package com.solvilix.biz.conch.api

import com.google.gson.JsonElement
import com.solvilix.biz.conch.api.model.CheckinDaysNum
import com.solvilix.biz.conch.api.model.PlanetVip
import com.solvilix.biz.conch.api.model.SchoolMemberInfo
import com.solvilix.biz.conch.api.model.UserCheckinInfo
import com.solvilix.biz.conch.api.model.UserLearningInfo
import com.solvilix.biz.conch.api.model.UserLearningStatus
import com.solvilix.biz.conch.api.model.UserPhoneAgents
import com.solvilix.biz.conch.api.model.UserScore
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApiService {

    /**
     * GET: 获取详情页卡片信息
     */
    @GET("conch/user/plan_courses/{courseId}/tasks/{taskId}/checkin_info")
    suspend fun fetchUserCheckinInfo(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String,
        @Query("courseId") queryCourseId: String?=null,
        @Query("taskId") queryTaskId: String?=null
    ): UserCheckinInfo


    /**
     * Despite being a POST, it sends only ids: courseId fills the path, and queryCourseId, when
     * not null, is added as a courseId query.
     */
    @POST("conch/users/courses/{courseId}/school")
    suspend fun receiveCourse(
        @Path("courseId") courseId: String,
        @Query("courseId") queryCourseId: String?=null

    ): JsonElement


    /**
     * GET:获取会员数据
     */
    @GET("planet/user/vip")
    suspend fun fetchListenMember():PlanetVip

    /**
     * queryCourseId has no default here, so every caller must pass it, even if only as null.
     */
    @GET("conch/plan_courses/{courseId}/learning_status")
    suspend fun fetchUserLearningStatus(
        @Path("courseId") courseId: String,
        @Query("courseId") queryCourseId: String?
    ): UserLearningStatus

    /**
     * A POST with the course and task ids in the path, repeated as query values when given; no
     * body is sent.
     */
    @POST("conch/plan_courses/{courseId}/tasks/{taskId}/checkin")
    suspend fun fetchCheckIn(
        @Path("courseId") courseId: String,
        @Path("taskId") taskId: String,
        @Query("courseId") queryCourseId: String?,
        @Query("taskId") queryTaskId: String?
    ): JsonElement

    @GET("conch/user_learning_info")
    suspend fun fetchCheckinInfo(): UserLearningInfo

    /**
     * Sends an empty POST and returns the reply as raw JSON.
     */
    @POST("prophet/user_event/beat")
    suspend fun log(): JsonElement

    @GET("conch/user/score")
    suspend fun fetchUserScore():UserScore

    /**
     * Takes no arguments and sends no body.
     */
    @POST("conch/user/score/redeem")
    suspend fun submitUserExchange():JsonElement

    @GET("uc/checkin/days_num")
    suspend fun fetchSolvilixCheckinDays():CheckinDaysNum

    //查询学程列表
    @GET("conch/products")
    suspend fun fetchProducts(
        @Query("version") version: Int

    ):JsonElement

    @GET("school/members/users/info")
    suspend fun fetchSchoolMember():SchoolMemberInfo

    @GET("exam_base/miniprogram/check_user_phone_agent")
    suspend fun fetchAdaptiveModel():UserPhoneAgents

    /**
     * Posts a string-to-string map as the body; the caller chooses its keys.
     */
    @POST("bayuser/auth/miniprogram/register")
    suspend fun fetchUpdateUserInfo(
        @Body params:  Map<String, String>
    ): JsonElement
}
