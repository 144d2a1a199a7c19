/*
 * Holds a fixed selection policy as strings: a mode, an ordered list of dimensions, and a match
 * strategy and a reject strategy. Instances come only from the internal default factory.
 */
package com.solvilix.lib.networkexperience

import java.util.Collections

class SelectionPolicy private constructor(
    private val mode: String,
    private val dimensions: List<String>,
    private val matchStrategy: String,
    private val rejectStrategy: String,
) {
    companion object {
        internal fun createDefault(): SelectionPolicy {
            // The list is wrapped as unmodifiable, so its order from target to version cannot be
            // changed through it.
            val dimensions = Collections.unmodifiableList(
                listOf("target", "diagnostic_type_or_route", "network_cohort", "platform", "version")
            )
            return SelectionPolicy("highest", dimensions, "most_matching_dimensions", "reject_entire_config")
        }
    }
}
