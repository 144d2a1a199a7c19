/*
 * Gson-mapped record of one finished consolidation task, with its status, level, duration, outdo
 * ratio, per-rating answer counts, question count and nested question, score and current-user
 * objects. Every property is nullable and defaults to null, so a missing JSON key leaves null
 * instead of failing, and callers must null-check each field.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConsolidationSummary(
        @SerializedName("user_current_consolidation")
        val userCurrentConsolidation: ConsolidationSummaryUserCurrent? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("plan_course_id")
        val planCourseId: String? = null,
        @SerializedName("task_id")
        val taskId: String? = null,
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("level")
        val level: Int? = null,
        @SerializedName("finished_at")
        val finishedAt: String? = null,
        @SerializedName("outdo_ratio")
        val outdoRatio: Double? = null,
        @SerializedName("duration")
        val duration: Int? = null,
        @SerializedName("perfect_count")
        val perfectCount: Int? = null,
        @SerializedName("good_count")
        val goodCount: Int? = null,
        @SerializedName("nice_count")
        val niceCount: Int? = null,
        @SerializedName("wrong_count")
        val wrongCount: Int? = null,
        @SerializedName("questions")
        val questions: List<ConsolidationSummaryQuestion>? = null,
        @SerializedName("question_count")
        val questionCount: Int? = null,
        @SerializedName("score_info")
        val scoreInfo: ScoreInfo? = null
)
