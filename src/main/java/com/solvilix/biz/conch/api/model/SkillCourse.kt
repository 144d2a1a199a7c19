/*
 * Holds one skill course read from JSON by Gson, each property tied to a snake_case key, with its
 * lessons as HighSection items.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only id has no Kotlin default, so code that builds one directly must pass it.
 */
@Keep
data class SkillCourse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("intro")
    val intro: String = "",
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("img_url")
    val imgUrl: String? = null, // 课程封面
    @SerializedName("video_url")
    val videoUrl: String? = null, // 视频讲解地址
    @SerializedName("video_cover")
    val videoCover: String? = null, // 讲解视频封面
    @SerializedName("sections")
    val sections: List<HighSection> = emptyList(), // 课节
)
