/*
 * Holds a task-linked text question whose answer, unlike in HighSectionQuestion, is a list of
 * strings.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class HighTextQuestion(
    @SerializedName("id")val id: String = "",
    @SerializedName("task_id")val taskId: String = "",
    @SerializedName("stem")val stem: String = "",
    @SerializedName("choices")val choices: List<String> = emptyList(),
    @SerializedName("answer")val answer: List<String> = emptyList(),
    @SerializedName("explanation")val explanation: String = ""
)
