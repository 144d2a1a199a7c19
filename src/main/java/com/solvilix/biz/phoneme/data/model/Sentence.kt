package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

//string	句子id
//string	音课id
//string	英语句子内容
//string	中文句子内容
//number	音频时长
//string	来源
//string[]	音频列表
@Keep
data class Sentence(
    @SerializedName("id")
    val id: String,
    @SerializedName("lesson_id")
    val lessonId: String,
    @SerializedName("content_en")
    val contentEn: String,
    @SerializedName("content_cn")
    val contentCn: String,
    @SerializedName("audio_duration")
    val audioDuration: Double,
    @SerializedName("source")
    val source: String,
    @SerializedName("formatted_content_en")
    val formattedContentEn: String,
    @SerializedName("audio_urls")
    val audioUrls: List<String>,
    @SerializedName("formatted_sections")
    val formattedSections: List<FormattedSection>
)
