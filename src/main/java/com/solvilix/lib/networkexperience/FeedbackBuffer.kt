package com.solvilix.lib.networkexperience

/** The feedback_buffer block of a config: how long and how much the feedback buffer keeps. */
class FeedbackBuffer private constructor(
    val windowSeconds: Int,
    val maxEvents: Int,
    val maxBytes: Int,
    val snapshotTtlSeconds: Int,
) {
    companion object {
        /** The four values by position: window, events, bytes, snapshot lifetime. */
        fun create(values: List<Int>): FeedbackBuffer = FeedbackBuffer(values[0], values[1], values[2], values[3])
    }
}
