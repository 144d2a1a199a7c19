/*
 * Records per-stage timings for one request until a terminal result is set once. After that, both
 * the result and the timings are frozen.
 */
package com.solvilix.lib.networkexperience

internal class RequestOutcomeTracker {
    private val timings = linkedMapOf<RequestStage, StageResult>()

    @get:Synchronized
    var result: TerminalResult? = null
        private set

    @Synchronized
    fun trySetResult(result: TerminalResult): Boolean {
        // The first result wins; later calls return false and change nothing.
        if (this.result != null) return false
        this.result = result
        return true
    }

    @Synchronized
    fun tryPutTiming(
        stage: RequestStage,
        timing: StageResult
    ): Boolean {
        // Timings are refused after the result is set. Re-putting a stage overwrites its value but
        // keeps its original insertion order.
        if (result != null) return false
        timings[stage] = timing
        return true
    }

    @Synchronized
    fun getTiming(stage: RequestStage): StageResult? = timings[stage]
}
