package com.solvilix.lib.networkexperience

/** True when one of the rule's targets has the target's host and, if it names a fallback host, that equals the target's route id. */
fun hasMatchingRule(rule: NarrowTargetRule, target: ClassifiedTarget): Boolean {
    fun matchesAny(rule: NarrowTargetRule, target: ClassifiedTarget): Boolean {
        val targets = rule.targets
        return targets.any { candidate ->
            candidate.host == target.host &&
                    (candidate.fallbackHost == null || candidate.fallbackHost == target.routeId)
        }
    }

    return matchesAny(rule, target)
}
