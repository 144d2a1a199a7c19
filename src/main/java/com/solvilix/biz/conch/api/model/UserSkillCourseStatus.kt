/*
 * Holds one user's standing in a skill course as Gson parses it from JSON, with a numeric status,
 * a progress value and per-section statuses.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and keys absent from
 * the JSON keep these defaults.
 */
@Keep
data class UserSkillCourseStatus(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("skill_course_id")
    val skillCourseId: String? = null,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("section_status")
    val sectionStatus: List<HighSectionStatus> = listOf()
)
