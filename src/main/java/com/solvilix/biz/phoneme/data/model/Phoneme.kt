package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Desc: 音标数据模型
 */
@Keep
data class Phoneme(
    @SerializedName("id")
    val id: String,

    @SerializedName("lesson_id")
    val lessonId: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("raw_content")
    val rawContent: String,

    @SerializedName("video_name")
    val videoName: String,

    @SerializedName("detail_audio_name")
    val detailAudioName: String,

    @SerializedName("detail_audio_duration")
    val detailAudioDuration: Double,

    @SerializedName("detail_contents")
    val detailContents: List<String>,

    @SerializedName("tip_audio_name")
    val tipAudioName: String,

    @SerializedName("tip_audio_duration")
    val tipAudioDuration: Double,

    @SerializedName("tip_content")
    val tipContent: String,

    @SerializedName("tip_practicing_content")
    val tipPracticingContent: String,

    @SerializedName("note_audio_name")
    val noteAudioName: String,

    @SerializedName("note_audio_duration")
    val noteAudioDuration: Double,

    @SerializedName("note_content")
    val noteContent: String,

    @SerializedName("title_word")
    val titleWord: String,

    @SerializedName("detail_image_urls")
    val detailImageUrls: List<String>
)
