/*
 * Declares the skill course calls as Retrofit suspend methods. Each path is relative to the
 * client's base URL. @Path arguments fill the braces, and @Query values are appended to the URL.
 */
package com.solvilix.biz.conch.api

import com.google.gson.JsonElement
import com.solvilix.biz.conch.api.model.Skill
import com.solvilix.biz.conch.api.model.SkillList
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 技能课程接口
 */
interface SkillApiService {

    /**
     * 提交评测结果
     */
    @POST("conch/skill_courses/questionnaire")
    suspend fun submitEvaluation(
        @Body params: EvaluationRequest
    ): JsonElement

    /**
     * GET: 获取技能列表
     */
    @GET("conch/user_skill_courses")
    suspend fun fetchSkillListByType(
        @Query("type") type: Int): SkillList

    /**
     * GET: 获取技能详情
     */
    @GET("conch/skill_courses/{skillCourseId}")
    suspend fun fetchSkillDetail(
        @Path("skillCourseId") skillCourseId:String
    ): Skill


    /**
     * Posts to the same path as fetchSkillDetail but sends no body, so the course id in the URL is
     * all the request carries.
     */
    @POST("conch/skill_courses/{courseId}")
    suspend fun submitProgress(
        @Path("courseId") courseId:String
    ): JsonElement


}
