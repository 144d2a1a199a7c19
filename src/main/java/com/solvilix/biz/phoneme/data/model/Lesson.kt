/*
 * Holds one lesson decoded by Gson from JSON, with each property filled from the snake_case key
 * named in its SerializedName annotation.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves the member names that Gson reads by reflection.
 */
@Keep
data class Lesson(
    @SerializedName("id") val id: String,
    @SerializedName("unit_id") val unitId: String,
    @SerializedName("title") val title: String,
    @SerializedName("intro_audio_duration") val introAudioDuration: Double,
    @SerializedName("phonemes") val phonemes: List<Phoneme>,
    @SerializedName("intro_audio_urls") val introAudioUrls: List<String>,
    @SerializedName("status") val status: Int,
)
