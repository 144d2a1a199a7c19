/*
 * Holds one guide page: video URLs and key-point texts, either of which stays null when the JSON
 * omits it.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuidePage(
    @SerializedName("video_urls") val videoUrls: List<String>? = null,
    @SerializedName("key_points") val keyPoints: List<String>? = null
)
