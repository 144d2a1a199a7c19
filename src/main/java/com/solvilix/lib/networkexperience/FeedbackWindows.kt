/*
 * Builds feedback bindings for a time window whose start is either given explicitly or derived
 * from the freeze time and a window length of 60 to 900 seconds. Bad input and unformattable
 * timestamps throw IllegalArgumentException.
 */
package com.solvilix.lib.networkexperience

object FeedbackWindows {
    fun buildPart(
        context: NetworkEvent,
        frozenAtMillis: Long,
        windowSeconds: Int,
        part: FeedbackSection,
        windowStartedAtMillis: Long?
    ): NetworkFeedbackBinding = NetworkFeedbackBinding.create(
        context = context,
        frozenAt = windowStartedAtMillis?.let { startedAt ->
            require(startedAt <= frozenAtMillis)
            // With an explicit start, the start must not be later than the freeze time, and
            // windowSeconds goes unchecked.
            requireNotNull(EventTimeRules.formatTimestamp(frozenAtMillis))
        } ?: windowFor(frozenAtMillis, windowSeconds).frozenAt,
        windowStartedAt = windowStartedAtMillis?.let {
            // The given start is formatted as-is, and windowStartMillis is used only when no start
            // is passed.
            requireNotNull(EventTimeRules.formatTimestamp(it))
        } ?: windowFor(frozenAtMillis, windowSeconds).windowStartedAt,
        section = part
    )

    fun validateWindow(frozenAtMillis: Long, windowSeconds: Int) {
        // Runs the same checks as buildPart; invalid input throws IllegalArgumentException.
        windowFor(frozenAtMillis, windowSeconds)
    }

    private fun windowFor(frozenAtMillis: Long, windowSeconds: Int): FeedbackWindow {
        require(windowSeconds in 60..900) { "windowSeconds is outside Contract v1 bounds" }
        // Converts seconds to milliseconds, so 300 becomes 300_000, before asking
        // windowStartMillis for the start.
        val windowMillis = windowSeconds.toLong() * 1_000L
        // Throws ArithmeticException when the window start cannot be represented.
        val windowStartedAtMillis = try {
            windowStartMillis(frozenAtMillis, windowMillis)
        } catch (e: ArithmeticException) {
            // Rethrows as IllegalArgumentException so that callers see one exception type for
            // every bad input.
            throw IllegalArgumentException("feedback window start is not representable")
        }
        val frozenAt = requireNotNull(EventTimeRules.formatTimestamp(frozenAtMillis)) {
            "frozenAt is outside the supported Contract v1 range"
        }
        val windowStartedAt = requireNotNull(EventTimeRules.formatTimestamp(windowStartedAtMillis)) {
            "windowStartedAt is outside the supported Contract v1 range"
        }
        return FeedbackWindow(frozenAt, windowStartedAt)
    }

    private class FeedbackWindow(
        val frozenAt: String,
        val windowStartedAt: String
    )
}
