/*
 * Accumulates per-counter totals over a time window and hands them out as a JSON payload. addCount
 * and tryFlush share the counter array, the overflow flag and the window start under one lock.
 * tryFlush resets the window only when the consumer accepts the payload, so rejected data keeps
 * accumulating.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NetworkUploadStatistics(private var startedAtMillis: Long = System.currentTimeMillis()) {
    private val counters = IntArray(NetworkUploadCounter.values().size)
    private var overflowed = false

    @Synchronized
    fun addCount(
        counter: NetworkUploadCounter,
        value: Int = 1
    ) {
        // Zero and negative values are ignored, so counters only grow.
        if (value <= 0) return
        val remaining = Int.MAX_VALUE - counters[counter.ordinal]
        // Saturates instead of wrapping: a counter at Int.MAX_VALUE - 2 given 5 adds only 2, stops
        // at Int.MAX_VALUE and sets overflowed.
        if (value > remaining) {
            overflowed = true
        }
        counters[counter.ordinal] += minOf(value, remaining)
    }

    @Synchronized
    fun tryFlush(
        endedAt: Long,
        accept: (JsonObject?) -> Boolean
    ): Boolean {
        val startedAt = formatTimestamp(startedAtMillis)
        val finishedAt = formatTimestamp(endedAt)
        // An end before the start, or a time that cannot be formatted, passes null to accept and
        // returns its answer without resetting any state.
        if (endedAt < startedAtMillis || startedAt == null || finishedAt == null) {
            return accept(null)
        }

        val payload = JsonObject().apply {
            addProperty("version", 1)
            addProperty("started_at", startedAt)
            addProperty("ended_at", finishedAt)
            addProperty("overflowed", overflowed)
            add("counters", JsonObject().apply {
                NetworkUploadCounter.values().forEach { counter ->
                    addProperty(counter.wireValue, counters[counter.ordinal])
                }
            })
        }
        // accept runs under the lock, so addCount blocks until it returns. Only after acceptance
        // are counters zeroed and the next window started at endedAt.
        if (!accept(payload)) return false
        counters.fill(0)
        overflowed = false
        startedAtMillis = endedAt
        return true
    }

    override fun toString(): String = "NetworkUploadStatistics(<redacted>)"

    private fun formatTimestamp(milliseconds: Long): String? {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        // The pattern yields exactly 24 characters for four-digit years; any other length returns
        // null and makes tryFlush take its null path.
        return format.format(Date(milliseconds)).takeIf { it.length == 24 }
    }
}
