package com.solvilix.lib.networkexperience

class NetworkIngestRule private constructor(
    ruleId: String,
    ruleType: TuningKey,
    enabled: Boolean,
    scope: RuleScope,
    val settings: ThresholdValue,
) : NetworkRule(ruleId, ruleType, enabled, scope) {
    /**
     * Two ingest rules conflict when their settings share a kind, whatever their id, scope or
     * enabled state; other rule types never conflict with one.
     */
    override fun conflictsWith(other: NetworkRule): Boolean =
        other is NetworkIngestRule && settings.kind == other.settings.kind

    /**
     * The constructor is private, so this factory is the only way to build a rule.
     */
    internal class NetworkIngestRuleFactory {
        fun create(
            ruleId: String,
            ruleType: TuningKey,
            enabled: Boolean,
            scope: RuleScope,
            settings: ThresholdValue,
        ): NetworkIngestRule = NetworkIngestRule(
            ruleId = ruleId,
            ruleType = ruleType,
            enabled = enabled,
            scope = scope,
            settings = settings,
        )
    }

    companion object {
        val factory = NetworkIngestRuleFactory()
    }
}
