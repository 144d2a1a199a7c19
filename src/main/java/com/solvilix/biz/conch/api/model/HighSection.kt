/*
 * Gson-mapped section with ids, title, integer type and status codes, optional audio details and a
 * question list.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default, so Kotlin callers must supply it while the rest fall back to blanks,
 * zero, null or an empty list.
 */
@Keep
data class HighSection(
    @SerializedName("id")
    val id: String,
    @SerializedName("course_id")
    val courseId: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("intro")
    val intro: String? = null,
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    @SerializedName("audio_name")
    val audioName: String? = null,
    @SerializedName("duration")
    val duration: Double? = null,
    @SerializedName("questions")
    val questions: List<HighSectionQuestion> = emptyList()
)
