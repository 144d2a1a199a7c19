/*
 * Gson model for one text in English and Chinese, with an optional audio link.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Bilingual(
    @SerializedName("en")
    val en: String = "",
    @SerializedName("cn")
    val cn: String = "",
    @SerializedName("audio_url")
    val audioUrl: String? = null
)
