/*
 * Models scoring as idle, recording with live volume, scored with stars, an optional recording URL
 * and the result, or stopped.
 */
package com.solvilix.biz.conch.hivoice

/**
 * States of scoring a spoken word.
 */
sealed class ScoringState {
    object Idle : ScoringState()
    data class Recording(val volume: Float = 0f) : ScoringState()
    data class Scored(
        val stars: Int,
        val recordUrl: String?,
        val result: HiVoiceResult
    ) : ScoringState()
    object Stopped : ScoringState()
}
