package com.solvilix.biz.post.graduate.common.api

import com.google.gson.JsonElement
import com.solvilix.biz.post.graduate.common.api.model.NextPartInfo
import com.solvilix.biz.post.graduate.common.api.model.SkillCourseVideoData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * 课程相关接口
 * */
interface SkillCourseApi {

    /**
     * 获取课程（公共/专业课、单词、政治）视频数据
     * */
    @GET("/postgraduate/skill_course2/courses/{course_id}/video")
    fun fetchSkillCourseVideoData(@Path("course_id") courseId: String,
                                  @Query("plan_id") planId: String
    ): Observable<SkillCourseVideoData>

    /**
     * 课程（公共/专业课、单词、政治）视频进度上报
     * */
    @PUT("/postgraduate/skill_course2/courses/{course_id}/progress")
    fun updateSkillCourseProgress(@Path("course_id") courseId: String,
                                  @Query("plan_id") planId: String,
                                  @Query("train_id") trainId: String,
                                  @Body body: Map<String, Int>
    ): Observable<JsonElement>

    /**
     * 获取课程、单词、政治下一个培训数据
     * */
    @GET("/postgraduate/skill_course2/next_part")
    fun fetchNextPart(@Query("jump_type") jumpType: Int,
                      @Query("resource_id") resourceId: String,
                      @Query("plan_id") planId: String,
                      @Query("train_id") trainId: String
    ): Observable<NextPartInfo>
}
