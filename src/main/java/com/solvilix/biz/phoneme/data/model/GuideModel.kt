/*
 * Describes a guide as intro audio plus two optional pages, all parsed by Gson.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so JSON that omits a key leaves null lists or pages and a
 * duration of 0.0.
 */
@Keep
data class GuideModel(
    @SerializedName("intro_audio_urls") val introAudioUrls: List<String>? = null,
    @SerializedName("intro_audio_duration") val introAudioDuration: Double = 0.0,
    @SerializedName("page_1") val page1: GuidePage? = null,
    @SerializedName("page_2") val page2: GuidePage? = null,
)
