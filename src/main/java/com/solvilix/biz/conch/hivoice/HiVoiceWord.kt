/*
 * Holds one scored word from a speech evaluation result, with optional timing, volume, phonetic,
 * stress and nested subwords.
 */
package com.solvilix.biz.conch.hivoice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so Gson can fill fields by name, including the capitalised StressOfWord key.
 */
@Keep
data class HiVoiceWord(
    val score: Float = 0f,
    val begin: Float? = null,
    val end: Float? = null,
    val text: String? = null,
    val type: Int? = null,
    val volume: Float? = null,
    val phonetic: String? = null,
    val sensegroup: Int? = null,
    @SerializedName("StressOfWord") val stressOfWord: Int? = null,
    val subwords: List<HiVoiceSubword> = emptyList()
) {
    /** The text, or an empty string when it is absent. */
    val content: String get() = text ?: ""
}
