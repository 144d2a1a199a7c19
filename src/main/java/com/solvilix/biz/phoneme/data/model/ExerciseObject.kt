/*
 * Holds one exercise parsed by Gson: its choices, the rightChoiceId string, audio URLs with their
 * duration, a tip text and a comparisonId string.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExerciseObject(
    @SerializedName("right_choice_id") val rightChoiceId: String,
    @SerializedName("audio_urls") val audioUrls: List<String>,
    @SerializedName("audio_duration") val audioDuration: Double,
    @SerializedName("tip_content") val tipContent: String,
    @SerializedName("comparison_id") val comparisonId: String,
    @SerializedName("choices") val choices: List<Choice>
)
