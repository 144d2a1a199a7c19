/*
 * Describes one question record as Gson reads it from JSON by the snake_case keys, with audio and
 * duration fields alongside the text.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HighSectionQuestion(
    @SerializedName("id")val id: String,
    @SerializedName("title")val title: String = "",
    @SerializedName("stem")val stem: String? = null,
    @SerializedName("choices")val choices: List<String>? = null,
    @SerializedName("answer")val answer: String? = null,
    @SerializedName("audio_url")val audioUrl: String? = null,
    @SerializedName("audio_name")val audioName: String? = null,
    @SerializedName("duration")val duration: Double? = null,
    @SerializedName("translation")val translation: String? = null
)
