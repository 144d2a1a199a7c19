package com.solvilix.lib.networkexperience

/**
 * The active-diagnostic budget of a config (its diagnostic_budget block or a rule's
 * budget_override). Not a data class: values are compared with [sameAs].
 */
class BudgetConfig private constructor(
    val deviceDailyLimit: Int,
    val cooldownSeconds: Int,
    val systemDailyLimit: Int,
    val maxRuleEntries: Int,
    val systemMinuteLimit: Int,
    val sameTargetMinuteLimit: Int,
) {
    fun sameAs(other: BudgetConfig): Boolean =
        deviceDailyLimit == other.deviceDailyLimit && cooldownSeconds == other.cooldownSeconds &&
            systemDailyLimit == other.systemDailyLimit && maxRuleEntries == other.maxRuleEntries &&
            systemMinuteLimit == other.systemMinuteLimit && sameTargetMinuteLimit == other.sameTargetMinuteLimit

    companion object {
        /** The six values by position, in the order of the config's keys. */
        fun create(values: List<Int>): BudgetConfig =
            BudgetConfig(values[0], values[1], values[2], values[3], values[4], values[5])
    }
}
