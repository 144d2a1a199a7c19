/*
 * Wraps the plan courses that a response returns under its objects key.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlanCourses(
    @SerializedName("objects")
    val objects: List<PlanCourse>? = null
)
