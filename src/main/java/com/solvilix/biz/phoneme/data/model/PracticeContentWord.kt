/*
 * Holds one practice word decoded by Gson from JSON, with each property bound to a snake_case key
 * through @SerializedName; it has the same fields as PracticeWord plus phoneme_content.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PracticeContentWord(
    @SerializedName("id") val id: String,
    @SerializedName("content") val content: String,
    @SerializedName("word_phoneme") val wordPhoneme: String,
    @SerializedName("audio_duration") val audioDuration: Double,
    @SerializedName("phoneme_id") val phonemeId: String,
    @SerializedName("letter_combination_id") val letterCombinationId: String,
    @SerializedName("word_type") val wordType: Int,
    @SerializedName("tip_practicing_content") val tipPracticingContent: String,
    @SerializedName("audio_urls") val audioUrls: List<String>,
    @SerializedName("phoneme_content") val phonemeContent: String
)
