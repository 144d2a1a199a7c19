/*
 * One identity option with an integer key, a name, optional icon and image URLs, and goal groups.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

/**
 * The SerializedName annotations map snake_case JSON keys onto these camelCase properties.
 */
@Keep
data class IdentityChoice(
    val key: Int,
    val name: String,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("goal_groups")
    val goalGroups: GoalGroups?,
) : ApiModel()
