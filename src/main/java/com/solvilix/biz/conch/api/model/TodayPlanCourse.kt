/*
 * Gson model for the plan course nested in TodayInfo, with nested Plan and Course objects.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * All defaults are null, so Kotlin gives a no-argument constructor and missing keys remain null.
 */
@Keep
data class TodayPlanCourse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("plan")
    val plan: Plan? = null,
    @SerializedName("course")
    val course: Course? = null
)
