/*
 * Gson model pairing a subword's score with its text content.
 */
package com.solvilix.biz.conch.hivoice

import androidx.annotation.Keep

@Keep
data class HiVoiceSubword(
    val score: Float = 0f,
    val content: String? = null,
)
