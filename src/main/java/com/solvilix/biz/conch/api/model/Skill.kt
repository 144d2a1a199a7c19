/*
 * Describes one skill as Gson reads it from JSON: its title, tag, avatar, sequence and status
 * numbers, plus its content entries and the user's info for it.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Skill(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("tag")
    val tag: Int? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("avatar_name")
    val avatarName: String? = null,
    @SerializedName("sequence")
    val sequence: Int? = null,
    @SerializedName("publish_status")
    val publishStatus: Int? = null,
    @SerializedName("tag_name")
    val tagName: String? = null,
    @SerializedName("tag_url")
    val tagUrl: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("score")
    val score: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("contents")
    val contents: List<SkillContent>? = null,
    @SerializedName("user_info")
    val userInfo: SkillUserInfo? = null
)
