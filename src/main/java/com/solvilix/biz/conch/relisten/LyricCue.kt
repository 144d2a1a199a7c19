package com.solvilix.biz.conch.relisten

/**
 * One timed subtitle cue: millisecond start and end, plus its text lines.
 */
data class LyricCue(
    val startMs: Long,
    val endMs: Long,
    val lines: List<String>,
)
