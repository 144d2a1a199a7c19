/*
 * Fallback outcomes, each with a lowercase wireValue, where NOT_ATTEMPTED is kept apart from
 * FAILED.
 */
package com.solvilix.lib.networkexperience

enum class FallbackResult(
    val wireValue: String,
) {
    NOT_ATTEMPTED("not_attempted"),
    SUCCEEDED("succeeded"),
    FAILED("failed"),
    CANCELLED("cancelled"),
    UNKNOWN("unknown"),
}
