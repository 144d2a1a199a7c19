/*
 * Describes a vocabulary entry parsed by Gson, with spelling, IPA, audio sources, image, examples
 * and senses, and resolves a single audio URL from its two audio fields.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Word(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("word")
    val word: String = "",
    @SerializedName("ipa")
    val ipa: String = "",
    @SerializedName("audio_name")
    val audioName: String? = null,
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    @SerializedName("audio_urls")
    val audioUrls: List<String> = listOf(),
    @SerializedName("img_url")
    val imgUrl: String? = null,
    @SerializedName("examples")
    val examples: List<Example> = listOf(),
    @SerializedName("senses")
    val senses: List<Sense> = listOf()
) {
    /**
     * Recomputed on each read. It prefers audio_url and falls back to the first of audio_urls. For
     * example, a null audioUrl with audioUrls [a, b] gives a, and a null audioUrl with an empty
     * list gives null.
     */
    val audioUrlValue: String? get() = audioUrl ?: audioUrls.firstOrNull()
}
