/*
 * Holds one task record as Gson reads it from JSON, with @SerializedName binding each snake_case
 * key to a camelCase property. Every property is nullable and defaults to null, so a key missing
 * from the payload leaves its field null and callers must check before use. List fields such as
 * imgUrls and sectionIds arrive as arrays of strings. The class only carries data, with no
 * behavior beyond the generated equals, hashCode, copy and toString.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TodayTask(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("title_cn")
    val titleCn: String? = null,
    @SerializedName("title_en")
    val titleEn: String? = null,
    @SerializedName("abstract")
    val abstractText: String? = null,
    @SerializedName("img_name")
    val imgName: String? = null,
    @SerializedName("index_img_name")
    val indexImgName: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("intro_audio_name")
    val introAudioName: String? = null,
    @SerializedName("word_count")
    val wordCount: Int? = null,
    @SerializedName("sentence_count")
    val sentenceCount: Int? = null,
    @SerializedName("total_score")
    val totalScore: Int? = null,
    @SerializedName("speed")
    val speed: Int? = null,
    @SerializedName("cet_word_count")
    val cetWordCount: Int? = null,
    @SerializedName("text_word_count")
    val textWordCount: Int? = null,
    @SerializedName("index_img_url")
    val indexImgUrl: String? = null,
    @SerializedName("intro_audio_urls")
    val introAudioUrls: List<String>? = null,
    @SerializedName("img_urls")
    val imgUrls: List<String>? = null,
    @SerializedName("index_number")
    val indexNumber: Int? = null,
    @SerializedName("section_ids")
    val sectionIds: List<String>? = null,
    @SerializedName("learn_status")
    val learnStatus: Int? = null,
    @SerializedName("user_consolidation_count")
    val userConsolidationCount: Int? = null
)
