/*
 * Describes one task as the server sends it, read by Gson, which maps each snake_case JSON key
 * onto a camelCase property through its SerializedName annotation. Only id is required; every
 * other field is nullable and defaults to null, so callers must handle absent values such as a
 * missing level or image list.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing these properties, which Gson finds by
 * reflection. Because id has no default, Kotlin emits no no-arg constructor, so Gson sets fields
 * directly and keys absent from the JSON end up null.
 */
@Keep
data class TaskRecord(
    @SerializedName("id")
    val id: String,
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
    @SerializedName("index_img_url")
    val indexImgUrl: String? = null,
    @SerializedName("img_urls")
    val imgUrls: List<String>? = null,
    @SerializedName("index_number")
    val indexNumber: Int? = null,
    @SerializedName("section_ids")
    val sectionIds: List<String>? = null,
    @SerializedName("learn_status")
    val learnStatus: Int? = null,
    @SerializedName("task_schedule_status")
    val taskScheduleStatus: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("consolidation_status")
    val consolidationStatus: Int? = null,
    @SerializedName("consolidation_level")
    val consolidationLevel: Int? = null,
    @SerializedName("consolidation_info")
    val consolidationInfo: ConsolidationInfo? = null
)
