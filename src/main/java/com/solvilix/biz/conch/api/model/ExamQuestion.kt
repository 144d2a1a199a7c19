/*
 * Gson model of an exam question whose fields all default to empty values rather than null, so
 * missing JSON keys yield blank strings, a zero type, empty lists and an empty Bilingual.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExamQuestion(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("task_id")
    val taskId: String = "",
    @SerializedName("stem")
    val stem: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("choices")
    val choices: List<String> = emptyList(),
    @SerializedName("answer")
    val answer: List<String> = emptyList(),
    @SerializedName("audio_name")
    val audioName: String = "",
    @SerializedName("audio_url")
    val audioUrl: String = "",
    @SerializedName("explanation")
    val explanation: Bilingual = Bilingual()
)
