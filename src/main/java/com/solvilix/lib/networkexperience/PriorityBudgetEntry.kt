/*
 * A network rule that carries BudgetConfig2 settings and is built only through create.
 * conflictsWith reports a conflict only against another PriorityBudgetEntry. It then defers to the
 * settings' own conflictsWith, so rules of other classes never conflict with it.
 */
package com.solvilix.lib.networkexperience

class PriorityBudgetEntry private constructor(
    ruleId: String,
    ruleType: TuningKey,
    enabled: Boolean,
    scope: RuleScope,
    val settings: BudgetConfig2,
) : NetworkRule(ruleId, ruleType, enabled, scope) {
    override fun conflictsWith(other: NetworkRule): Boolean =
        other is PriorityBudgetEntry && settings.conflictsWith(other.settings)

    companion object {
        fun create(
            ruleId: String,
            ruleType: TuningKey,
            enabled: Boolean,
            scope: RuleScope,
            settings: BudgetConfig2,
        ): PriorityBudgetEntry = PriorityBudgetEntry(ruleId, ruleType, enabled, scope, settings)
    }
}
