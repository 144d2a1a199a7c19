/*
 * Gson model of a user's current record for one task, linking user, plan course and task ids with
 * status, level, duration and perfect, great and good counts.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Only finishedAt and outdoRatio are nullable, so their absence stays distinguishable, while
 * missing counts simply read as zero.
 */
@Keep
data class TaskLearnUserCurrent(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("plan_course_id")
    val planCourseId: String = "",
    @SerializedName("task_id")
    val taskId: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("finished_at")
    val finishedAt: String? = null,
    @SerializedName("outdo_ratio")
    val outdoRatio: Double? = null,
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("perfect_count")
    val perfectCount: Int = 0,
    @SerializedName("great_count")
    val greatCount: Int = 0,
    @SerializedName("good_count")
    val goodCount: Int = 0,
)
