/*
 * Pairs the skill rank list with the user's skill course list as one JSON payload.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty when their keys are missing.
 */
@Keep
data class UserSkillCourses(
    @SerializedName("ranks")
    val ranks: List<SkillRank> = listOf(),
    @SerializedName("user_skill_courses")
    val userSkillCourses: List<UserSkillCourse> = listOf()
)
