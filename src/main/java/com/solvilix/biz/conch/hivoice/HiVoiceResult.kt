/*
 * Gson model of a whole result, whose lines list holds the HiVoiceLine entries. Gson skips rawJson
 * because it is transient, so after parsing it keeps its default.
 */
package com.solvilix.biz.conch.hivoice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HiVoiceResult(
    val score: Float = 0f,
    @SerializedName("EvalType") val evalType: String? = null,
    @SerializedName("voice_speed") val voiceSpeed: Float? = null,
    val repeat: Int? = null,
    val precision: Float? = null,
    val speeding: Int? = null,
    @SerializedName("standard_score") val standardScore: Int? = null,
    @SerializedName("point_system") val pointSystem: Int? = null,
    val version: String? = null,
    val lines: List<HiVoiceLine> = emptyList(),
    @Transient val rawJson: String = "",
)
