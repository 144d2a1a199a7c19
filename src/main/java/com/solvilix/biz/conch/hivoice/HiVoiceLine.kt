/*
 * Gson model of one scored line, with snake_case keys mapped through SerializedName. Keys missing
 * from the JSON keep their defaults, such as score 0 and an empty words list.
 */
package com.solvilix.biz.conch.hivoice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields, which Gson matches by reflection.
 */
@Keep
data class HiVoiceLine(
    val score: Float = 0f,
    val begin: Float? = null,
    val end: Float? = null,
    val fluency: Float? = null,
    val pronunciation: Float? = null,
    val integrity: Float? = null,
    val sample: String? = null,
    val usertext: String? = null,
    val speeding: Int? = null,
    @SerializedName("voice_speed") val voiceSpeed: Float? = null,
    @SerializedName("standard_score") val standardScore: Int? = null,
    @SerializedName("business_level") val businessLevel: String? = null,
    val words: List<HiVoiceWord> = emptyList(),
)
