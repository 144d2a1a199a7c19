/*
 * Pairs an enabled flag with a BudgetConfig, built only through create, and compares two instances
 * field by field, delegating the config check to BudgetConfig.sameAs.
 */
package com.solvilix.lib.networkexperience

class BudgetOverride private constructor(
    val enabled: kotlin.Boolean,
    val budgetOverride: BudgetConfig,
) {
    /**
     * Returns `true` when [other] holds the same values.
     */
    fun sameAs(other: BudgetOverride): kotlin.Boolean {
        return enabled == other.enabled &&
            budgetOverride.sameAs(other.budgetOverride)
    }

    companion object {
        fun create(enabled: kotlin.Boolean, budgetOverride: BudgetConfig): BudgetOverride =
            BudgetOverride(enabled, budgetOverride)
    }
}
