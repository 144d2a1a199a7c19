/*
 * A scored fragment inside a word, holding its text and score.
 */
package com.solvilix.biz.phoneme.hivoice

import androidx.annotation.Keep

@Keep
data class HiVoiceSubword(
    val score: Float = 0f,
    val content: String = ""
)
