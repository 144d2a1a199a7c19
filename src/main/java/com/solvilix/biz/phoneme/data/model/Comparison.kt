/*
 * Holds one comparison record parsed by Gson from snake_case keys: a lessonId, an audio duration,
 * and lists of detail texts, video URLs and audio URLs.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Comparison(
    @SerializedName("id") val id: String,
    @SerializedName("lesson_id") val lessonId: String,
    @SerializedName("audio_duration") val audioDuration: Double,
    @SerializedName("detail_contents") val detailContents: List<String>,
    @SerializedName("video_urls") val videoUrls: List<String>,
    @SerializedName("audio_urls") val audioUrls: List<String>
)
