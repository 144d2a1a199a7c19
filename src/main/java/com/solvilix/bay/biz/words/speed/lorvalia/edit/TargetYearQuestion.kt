/*
 * Backend question listing the target-year choices for one goal key; question and choices may be
 * null.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

@Keep
data class TargetYearQuestion(
    @SerializedName("goal_key") val goalKey: Int,
    val question: String?,
    val choices: List<TargetYearChoice>?,
) : ApiModel()
