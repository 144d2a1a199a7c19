/*
 * Holds one user's consolidation result for a task as Gson reads it from JSON. It carries
 * identifiers, status and level, per-grade answer counts, timing and ratio figures, a nested
 * current-consolidation object and the question list.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserConsolidation(
    @SerializedName("user_current_consolidation")
    val userCurrentConsolidation: TaskLearnUserCurrent? = null,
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
    val outdoRatio: Int = 0,
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("perfect_count")
    val perfectCount: Int = 0,
    @SerializedName("great_count")
    val greatCount: Int = 0,
    @SerializedName("good_count")
    val goodCount: Int = 0,
    @SerializedName("nice_count")
    val niceCount: Int = 0,
    @SerializedName("wrong_count")
    val wrongCount: Int = 0,
    @SerializedName("on_time")
    val onTime: Int = 0,
    @SerializedName("speed")
    val speed: Int = 0,
    @SerializedName("missing_ratio")
    val missingRatio: Int = 0,
    @SerializedName("question_count")
    val questionCount: Int = 0,
    @SerializedName("questions")
    val questions: List<TaskLearnQuestion> = emptyList()
)
