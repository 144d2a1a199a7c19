/*
 * Holds one task record as Gson reads it from JSON. Each @SerializedName string is the exact key
 * that Gson matches, so renaming a Kotlin property keeps the mapping, while editing a key string
 * breaks it.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Task(
    @SerializedName("id")
    val id: String,
    @SerializedName("author")
    val author: String = "",
    @SerializedName("title_cn")
    val titleCn: String = "",
    @SerializedName("title_en")
    val titleEn: String = "",
    @SerializedName("abstract")
    val abstractText: String = "",
    @SerializedName("img_name")
    val imgName: String = "",
    @SerializedName("index_img_name")
    val indexImgName: String = "",
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("intro_audio_name")
    val introAudioName: String = "",
    @SerializedName("word_count")
    val wordCount: Int = 0,
    @SerializedName("sentence_count")
    val sentenceCount: Int = 0,
    @SerializedName("total_score")
    val totalScore: Int = 0,
    @SerializedName("speed")
    val speed: Int = 0,
    @SerializedName("cet_word_count")
    val cetWordCount: Int = 0,
    @SerializedName("text_word_count")
    val textWordCount: Int = 0,
    @SerializedName("key_words")
    val keyWords: List<KeyWord> = listOf(),
    @SerializedName("index_img_url")
    val indexImgUrl: String = "",
    @SerializedName("intro_audio_urls")
    val introAudioUrls: List<String> = listOf(),
    @SerializedName("img_urls")
    val imgUrls: List<String> = listOf(),
    @SerializedName("index_number")
    val indexNumber: Int = 0,
    @SerializedName("section_ids")
    val sectionIds: List<String> = listOf(),
    @SerializedName("learn_status")
    val learnStatus: Int = 0
)
