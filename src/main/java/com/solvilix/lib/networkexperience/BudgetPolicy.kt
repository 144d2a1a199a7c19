package com.solvilix.lib.networkexperience

/** How a rule's budget override and the config's diagnostic budget combine. */
internal object BudgetPolicy {
    /** An override can only tighten the global budget: the lower limits and the longer cooldown win. */
    fun resolve(global: BudgetConfig, override: BudgetConfig): BudgetConfig = BudgetConfig.create(
        listOf(
            minOf(global.deviceDailyLimit, override.deviceDailyLimit),
            maxOf(global.cooldownSeconds, override.cooldownSeconds),
            minOf(global.systemDailyLimit, override.systemDailyLimit),
            minOf(global.maxRuleEntries, override.maxRuleEntries),
            minOf(global.systemMinuteLimit, override.systemMinuteLimit),
            minOf(global.sameTargetMinuteLimit, override.sameTargetMinuteLimit),
        ),
    )
}
