package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so there's a no-arg constructor and Gson keeps these defaults.
 */
@Keep
data class UserSkillCourse(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("intro")
    val intro: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("img_url")
    val imgUrl: String? = null
)
