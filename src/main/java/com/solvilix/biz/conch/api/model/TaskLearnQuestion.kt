/*
 * Gson model of one learning question, pairing a stem with choice and answer string lists, plus
 * level, translation, sentence, an audio URL and a fractional duration.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TaskLearnQuestion(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("stem")
    val stem: String = "",
    @SerializedName("choices")
    val choices: List<String> = emptyList(),
    @SerializedName("answer")
    val answer: List<String> = emptyList(),
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("translation")
    val translation: String = "",
    @SerializedName("sentence")
    val sentence: String = "",
    @SerializedName("audio_url")
    val audioUrl: String = "",
    @SerializedName("duration")
    val duration: Double = 0.0,
)
