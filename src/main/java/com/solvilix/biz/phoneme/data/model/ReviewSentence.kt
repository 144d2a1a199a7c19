package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * 复习句子数据模型
 *
 * @property id 句子ID
 * @property lessonId 课程ID
 * @property contentEn 英文内容
 * @property contentCn 中文内容
 * @property audioDuration 音频时长
 * @property audioUrls 音频文件URL列表
 * @property source 句子来源
 * @property formattedContentEn 格式化的英文内容
 * @property formattedSection1 格式化段落1
 * @property formattedSection2 格式化段落2
 * @property formattedSection3 格式化段落3
 */
@Keep
data class ReviewSentence(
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
    @SerializedName("audio_urls")
    val audioUrls: List<String>,
    @SerializedName("source")
    val source: String,
    @SerializedName("formatted_content_en")
    val formattedContentEn: String,
    @SerializedName("formatted_section_1")
    val formattedSection1: JsonElement? = null,
    @SerializedName("formatted_section_2")
    val formattedSection2: JsonElement? = null,
    @SerializedName("formatted_section_3")
    val formattedSection3: JsonElement? = null
)
