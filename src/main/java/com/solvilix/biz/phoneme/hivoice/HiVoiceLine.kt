/*
 * One scored line of the reply: overall and sub-scores plus per-word results, zeroed when absent.
 */
package com.solvilix.biz.phoneme.hivoice

import androidx.annotation.Keep

@Keep
data class HiVoiceLine(
    val score: Float = 0f,
    val fluency: Float = 0f,
    val pronunciation: Float = 0f,
    val integrity: Float = 0f,
    val words: List<HiVoiceWord> = emptyList()
)
