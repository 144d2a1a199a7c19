/*
 * Defines an ingest rule whose settings hold a SampleLimit; it can be created only through its
 * factory.
 */
package com.solvilix.lib.networkexperience

class NetworkIngestRule private constructor(
    ruleId: String,
    ruleType: TuningKey,
    enabled: Boolean,
    scope: RuleScope,
    val settings: SampleLimit,
) : NetworkRule(ruleId, ruleType, enabled, scope) {
    /**
     * Two ingest rules conflict whenever their settings values are equal, regardless of id, type,
     * scope or enabled state. Other rule kinds never conflict.
     */
    override fun conflictsWith(other: NetworkRule): Boolean =
        other is NetworkIngestRule && settings.value == other.settings.value

    class NetworkIngestRuleFactory {
        fun create(
            ruleId: String,
            ruleType: TuningKey,
            enabled: Boolean,
            scope: RuleScope,
            settings: SampleLimit,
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
