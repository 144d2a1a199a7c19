package com.solvilix.lib.networkexperience

/** How one stage of a request went, with its duration when it was performed. */
data class StageResult(
    val state: StageState,
    val durationMs: Int? = null,
)
