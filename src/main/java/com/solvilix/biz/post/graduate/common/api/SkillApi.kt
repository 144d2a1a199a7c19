package com.solvilix.biz.post.graduate.common.api

import com.solvilix.biz.post.graduate.common.api.model.TrainData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * 图文页相关接口
 * */
interface SkillApi {
    /**
     * 获取图文页数据
     * */
    @GET("/postgraduate/skill_course2/courses/{course_id}/part")
    fun fetchTrainData(@Path("course_id") courseId: String,
                       @Query("train_id") trainId: String,
                       @Query("plan_id") planId: String
    ): Observable<TrainData>
}
