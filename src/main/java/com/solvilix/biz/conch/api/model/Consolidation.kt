/*
 * Gson model for a set of ChallengeQuestion items tied to a task, with speed and missing-ratio
 * settings and a question count.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * questionCount is its own JSON field and is not computed from questions.size.
 */
@Keep
data class Consolidation(
    @SerializedName("id")
    val id: String,
    @SerializedName("task_id")
    val taskId: String = "",
    @SerializedName("speed")
    val speed: Int = 0,
    @SerializedName("missing_ratio")
    val missingRatio: Double = 0.0,
    @SerializedName("questions")
    val questions: List<ChallengeQuestion> = emptyList(),
    @SerializedName("question_count")
    val questionCount: Int = 0
)
