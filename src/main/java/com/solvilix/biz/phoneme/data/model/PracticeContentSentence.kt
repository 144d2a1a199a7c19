/*
 * Carries one lesson's practice sentence as Gson parses it: contentEn and contentCn text, a
 * formatted English variant that is also split into sections, and audio URLs with a duration.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PracticeContentSentence(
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
