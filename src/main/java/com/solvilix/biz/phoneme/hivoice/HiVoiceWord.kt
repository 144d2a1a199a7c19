/*
 * One scored word with its text and its scored subword fragments.
 */
package com.solvilix.biz.phoneme.hivoice

import androidx.annotation.Keep

@Keep
data class HiVoiceWord(
    val score: Float = 0f,
    val content: String = "",
    val subwords: List<HiVoiceSubword> = emptyList()
)
