/*
 * Restricts tuning keys to a fixed set: fromKey returns an instance only for the five listed names
 * and null for anything else.
 */
package com.solvilix.lib.networkexperience

class TuningKey private constructor(val key: String) {
    companion object {
        fun fromKey(value: String): TuningKey? = when (value) {
            "priority_event_budget",
            "slow_request_threshold",
            "active_diagnostic",
            "dns_incomplete_threshold",
            "baseline_sampling" -> TuningKey(value)

            else -> null
        }
    }
}
