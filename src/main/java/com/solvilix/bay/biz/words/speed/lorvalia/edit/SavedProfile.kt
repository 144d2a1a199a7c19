package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

/** 已保存资料；未填写时接口返回 404 */
@Keep
data class SavedProfile(
    val identity: SavedIdentity?,
    val goal: SavedGoal?,
    @SerializedName("goal_deadline") val goalDeadline: String?,
    @SerializedName("goal_target_year") val goalTargetYear: String?,
): ApiModel()
