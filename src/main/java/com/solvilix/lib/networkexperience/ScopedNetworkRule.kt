/*
 * A NetworkRule that carries BudgetOverride settings and is built only through the internal create
 * factory.
 */
package com.solvilix.lib.networkexperience

internal class ScopedNetworkRule private constructor(
    ruleId: String,
    ruleType: TuningKey,
    enabled: Boolean,
    scope: RuleScope,
    val settings: BudgetOverride
) : NetworkRule(
    ruleId = ruleId,
    ruleType = ruleType,
    enabled = enabled,
    scope = scope
) {
    /**
     * Only another ScopedNetworkRule whose settings are sameAs these conflicts; ruleId, type,
     * scope and enabled are not compared here. The == true turns a failed cast's null into false.
     */
    override fun conflictsWith(other: NetworkRule): Boolean {
        return (other as? ScopedNetworkRule)?.let { settings.sameAs(other.settings) } == true
    }

    internal companion object {
        internal fun create(
            ruleId: String,
            ruleType: TuningKey,
            enabled: Boolean,
            scope: RuleScope,
            settings: BudgetOverride
        ): ScopedNetworkRule {
            return ScopedNetworkRule(
                ruleId = ruleId,
                ruleType = ruleType,
                enabled = enabled,
                scope = scope,
                settings = settings
            )
        }
    }
}
