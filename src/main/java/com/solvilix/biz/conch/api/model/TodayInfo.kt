/*
 * Gson model for one day's entry: task and plan-course ids, an integer status and remaining time,
 * plus the nested task and plan course.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TodayInfo(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("plan_course_id")
    val planCourseId: String? = null,
    @SerializedName("task_id")
    val taskId: String? = null,
    @SerializedName("left_time")
    val leftTime: Int? = null,
    @SerializedName("task")
    val task: TodayTask? = null,
    @SerializedName("plan_course")
    val planCourse: TodayPlanCourse? = null
)
