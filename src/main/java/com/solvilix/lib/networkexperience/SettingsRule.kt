/*
 * A NetworkRule carrying a settings Measurement, constructed only through create.
 */
package com.solvilix.lib.networkexperience

class SettingsRule
    private constructor(
        ruleId: String,
        ruleType: TuningKey,
        enabled: Boolean,
        scope: RuleScope,
        val settings: Measurement,
    ) : NetworkRule(ruleId, ruleType, enabled, scope) {
        // Two settings rules conflict when their settings values are equal, whatever their id,
        // type, enabled flag or scope. Any other rule type never conflicts.
        override fun conflictsWith(other: NetworkRule): Boolean =
            other is SettingsRule && settings.value == other.settings.value

        companion object {
            fun create(
                ruleId: String,
                ruleType: TuningKey,
                enabled: Boolean,
                scope: RuleScope,
                settings: Measurement,
            ): SettingsRule = SettingsRule(ruleId, ruleType, enabled, scope, settings)
        }
    }
