/*
 * Top-level scoring result decoded by Gson; rawJson holds the unparsed body and is excluded from
 * mapping.
 */
package com.solvilix.biz.phoneme.hivoice

import androidx.annotation.Keep

@Keep
data class HiVoiceResult(
    val score: Float = 0f,
    val evalType: String = "",
    val voiceSpeed: Float = 0f,
    val repeat: Int = 0,
    val precision: Float = 0f,
    val lines: List<HiVoiceLine> = emptyList(),
    @Transient val rawJson: String = ""
)
