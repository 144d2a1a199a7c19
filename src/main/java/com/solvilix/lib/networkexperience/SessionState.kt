/*
 * Keeps one session's time window, its activity flag and its counters for terminal states and
 * sampling outcomes.
 */
package com.solvilix.lib.networkexperience

import java.util.Calendar
import java.util.TimeZone

internal class SessionState(
    val sessionId: String,
    val startedAtMillis: Long,
    val device: NetworkState,
    val configVersion: String,
    val identity: ClientIdentity,
) {
    var lastEventMillis: Long = startedAtMillis
    val windowEndMillis: Long
    var active: Boolean = true
    val terminalCounts: MutableMap<String, Int>
    val sampleCounts: MutableMap<String, Int>

    init {
        val shanghai = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
        shanghai.timeInMillis = startedAtMillis
        shanghai.set(Calendar.HOUR_OF_DAY, 0)
        shanghai.set(Calendar.MINUTE, 0)
        shanghai.set(Calendar.SECOND, 0)
        shanghai.set(Calendar.MILLISECOND, 0)
        shanghai.add(Calendar.DAY_OF_MONTH, 1)
        // At most five minutes, and never past the next midnight in Shanghai time.
        windowEndMillis = minOf(startedAtMillis + 300_000L, shanghai.timeInMillis)
        // Every terminal state is pre-seeded with zero, keyed by its wire value.
        terminalCounts = TerminalState.values().associateTo(linkedMapOf()) { it.wireValue to 0 }
        sampleCounts = listOf(
            "sampled",
            "priority_kept",
            "budget_dropped",
            "buffer_evicted",
            "upload_failed",
            "unsupported_field",
        ).associateWithTo(linkedMapOf()) { 0 }
    }


    fun countTerminal(state: String) = increment(terminalCounts, state)

    fun countSample(key: String) = increment(sampleCounts, key)

    /**
     * getValue throws for a key that was not pre-seeded. At Int.MAX_VALUE the count stays
     * unchanged and the session is marked inactive instead of overflowing.
     */
    private fun increment(map: MutableMap<String, Int>, key: String) {
        val current = map.getValue(key)
        if (current == Int.MAX_VALUE) {
            active = false
            return
        }
        map[key] = current + 1
    }

}
