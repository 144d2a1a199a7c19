/*
 * Carries a user's status in one course: progress, today's task and check-in streaks, mapped by
 * Gson from snake_case JSON.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All-default properties mean absent keys read as zero, false or null.
 */
@Keep
data class UserLearningStatus(
    @SerializedName("course_id")
    val courseId: String? = null,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("today_task_id")
    val todayTaskId: String? = null,
    @SerializedName("today_task_finished")
    val todayTaskFinished: Boolean = false,
    @SerializedName("checkin_days")
    val checkinDays: Int = 0,
    @SerializedName("continuous_days")
    val continuousDays: Int = 0
)
