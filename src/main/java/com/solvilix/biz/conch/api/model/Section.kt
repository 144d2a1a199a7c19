/*
 * Gson model of one section, holding its intro audio, its questions and the total audio length.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only id must be passed in; the other fields default to empty strings, zero or empty lists.
 */
@Keep
data class Section(
    @SerializedName("id")
    val id: String,
    @SerializedName("task_id")
    val taskId: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("intro_audio_name")
    val introAudioName: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("intro_audio_urls")
    val introAudioUrls: List<String> = emptyList(),
    @SerializedName("questions")
    val questions: List<Question> = emptyList(),
    @SerializedName("total_audio_length")
    val totalAudioLength: Double = 0.0
)
