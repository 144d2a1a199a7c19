/*
 * Gson model of an example whose audio may arrive as one URL or as a URL list.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Example(
    @SerializedName("en")
    val en: String = "",
    @SerializedName("cn")
    val cn: String = "",
    @SerializedName("audio_name")
    val audioName: String? = null,
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    @SerializedName("audio_urls")
    val audioUrls: List<String> = emptyList()
) {
    /**
     * Falls back to the first audioUrls entry when audioUrl is null; an empty list gives null.
     */
    val audioUrlValue: String?
        get() = audioUrl ?: audioUrls.firstOrNull()
}
