package com.solvilix.lib.networkexperience

/**
 * Abstract base for rules with an id, type, enabled flag and scope; only subclasses construct it,
 * and each defines conflictsWith.
 */
public abstract class NetworkRule protected constructor(
    ruleId: String,
    ruleType: TuningKey,
    enabled: Boolean,
    scope: RuleScope,
) {
    public val ruleId: String = ruleId

    public val ruleType: TuningKey = ruleType

    public val isEnabled: Boolean = enabled

    public val scope: RuleScope = scope

    /** Whether this rule conflicts with [other]. */
    public abstract fun conflictsWith(other: NetworkRule): Boolean
}
