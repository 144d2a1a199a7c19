/*
 * JSON body for a profile submission: identity and goal as integers, plus two nullable goal fields
 * named in snake_case.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

@Keep
data class ProfileSubmitBody(
    val identity: Int,
    val goal: Int,
    @SerializedName("goal_target_year") val goalTargetYear: String?,
    @SerializedName("goal_deadline") val goalDeadline: String?,
): ApiModel()
