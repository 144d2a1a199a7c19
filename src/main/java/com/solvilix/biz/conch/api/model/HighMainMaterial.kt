/*
 * Gson-mapped material record with ids, a video and a caption, each with a name and URL, and a
 * length.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin gets a no-argument constructor and a missing JSON key
 * leaves an empty string or 0.0.
 */
@Keep
data class HighMainMaterial(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("task_id")
    val taskId: String = "",
    @SerializedName("video_name")
    val videoName: String = "",
    @SerializedName("caption_name")
    val captionName: String = "",
    @SerializedName("length")
    val length: Double = 0.0,
    @SerializedName("video_url")
    val videoUrl: String = "",
    @SerializedName("caption_url")
    val captionUrl: String = ""
)
