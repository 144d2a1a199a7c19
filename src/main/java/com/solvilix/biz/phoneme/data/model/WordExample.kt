package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WordExample(
    @SerializedName("id")
    val id: String, // Word example ID
    @SerializedName("content")
    val content: String, // Word content
    @SerializedName("word_phoneme")
    val wordPhoneme: String, // Word phonetic symbol
    @SerializedName("audio_duration")
    val audioDuration: Double, // Audio duration
    @SerializedName("phoneme_id")
    val phonemeId: String, // Phoneme ID
    @SerializedName("letter_combination_id")
    val letterCombinationId: String, // Letter combination ID
    @SerializedName("word_type")
    val wordType: Int, // Word type
    @SerializedName("audio_urls")
    val audioUrls: List<String> // Audio URL list
)
