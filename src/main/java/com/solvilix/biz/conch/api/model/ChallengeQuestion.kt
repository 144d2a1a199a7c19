/*
 * Gson model for one quiz question, kept in lists by Consolidation. It holds the stem, choices,
 * expected answers, the audio clip with its duration and position, and optional level and status
 * codes.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * level is the only var, so it can be reassigned after parsing. level, finishStatus and
 * scoreStatus are nullable and stay null when the JSON omits them. answer is a list here, unlike
 * the single string in ChallengeAnswerBody.
 */
@Keep
data class ChallengeQuestion(
    @SerializedName("id")
    val id: String,
    @SerializedName("consolidation_id")
    val consolidationId: String = "",
    @SerializedName("stem")
    val stem: String = "",
    @SerializedName("choices")
    val choices: List<String> = emptyList(),
    @SerializedName("answer")
    val answer: List<String> = emptyList(),
    @SerializedName("audio_name")
    val audioName: String = "",
    @SerializedName("sequence")
    val sequence: Int = 0,
    @SerializedName("translation")
    val translation: String = "",
    @SerializedName("sentence")
    val sentence: String = "",
    @SerializedName("audio_url")
    val audioUrl: String = "",
    @SerializedName("duration")
    val duration: Double = 0.0,
    @SerializedName("level")
    var level: Int? = null,
    @SerializedName("finish_status")
    val finishStatus: Int? = null,
    @SerializedName("score_status")
    val scoreStatus: Int? = null
)
