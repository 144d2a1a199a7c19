/*
 * Target-year option from the backend; a non-empty defaultGoalDeadline becomes a year-derived
 * deadline when the option is selected.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

@Keep
data class TargetYearChoice(
    val name: String,
    @SerializedName("goal_target_year") val goalTargetYear: String?,
    @SerializedName("default_goal_deadline") val defaultGoalDeadline: String?,
) : ApiModel()
