/*
 * Holds a fixed list of resolved hosts and tells whether a rule target names one of them. Hosts
 * must match exactly; addresses are compared only when both sides have one.
 */
package com.solvilix.lib.networkexperience

import java.util.Collections

class NarrowTargetRule private constructor(
    private val mode: String,
    val targets: List<ResolvedHost>,
) {
    fun matches(target: RuleTarget): Boolean =
        targets.any { resolved ->
            resolved.host == target.host &&
                (target.resolvedAddress == null || resolved.fallbackHost == null ||
                    resolved.fallbackHost == target.resolvedAddress)
        }

    companion object {
        /**
         * The input is copied before wrapping, so later changes to the caller's list do not show
         * through.
         */
        fun narrowOnly(targets: List<ResolvedHost>): NarrowTargetRule =
            NarrowTargetRule(mode = "narrow_only", targets = Collections.unmodifiableList(ArrayList(targets)))
    }
}
