/*
 * Holds a lesson record decoded by Gson: the Lesson fields except status, plus the intro audio
 * name, comparison_exist and a nested LessonUnit.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson decodes the unit key as a nested JSON object into LessonUnit.
 */
@Keep
data class LessonDetail(
    @SerializedName("id") val id: String,
    @SerializedName("unit_id") val unitId: String,
    @SerializedName("title") val title: String,
    @SerializedName("intro_audio_name") val introAudioName: String,
    @SerializedName("intro_audio_duration") val introAudioDuration: Double,
    @SerializedName("unit") val unit: LessonUnit,
    @SerializedName("phonemes") val phonemes: List<Phoneme>,
    @SerializedName("comparison_exist") val comparisonExist: Int,
    @SerializedName("intro_audio_urls") val introAudioUrls: List<String>,
)
