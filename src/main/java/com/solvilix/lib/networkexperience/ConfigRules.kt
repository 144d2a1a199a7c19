/*
 * Picks the most specific enabled rule of one type whose scope fits the client, and exposes its
 * settings through typed getters. Scope matching requires every non-null scope field to agree with
 * the client context, so a null field acts as a wildcard.
 */
package com.solvilix.lib.networkexperience

/**
 * The label is an inclusive lower bound and the detail an exclusive upper bound, both judged by
 * compareConfigVersions; a null bound is open.
 */
private fun matchesVersion(range: NamePair, version: String): Boolean =
    (range.label == null || compareConfigVersions(version, range.label) >= 0) &&
        (range.detail == null || compareConfigVersions(version, range.detail) < 0)

/**
 * The platform check accepts only "android"; a rule scoped to any other platform value never
 * matches here.
 */
private fun matchesContext(scope: RuleScope, context: ClientInfo): Boolean =
    (scope.platform?.value == null || scope.platform.value == "android") &&
        (scope.appVersionRange == null || matchesVersion(scope.appVersionRange, context.appVersion)) &&
        (scope.target == null || matchesDevice(scope.target, context.device)) &&
        (scope.diagnosticType?.value == null || scope.diagnosticType.value == context.runtime?.value) &&
        (scope.cohort?.value == null || scope.cohort.value == context.network?.value)

/**
 * A null device never matches, even when the target has no address; a null resolvedAddress accepts
 * any routeId.
 */
private fun matchesDevice(target: RuleTarget, device: ClassifiedTarget?): Boolean =
    device != null && target.host == device.host &&
        (target.resolvedAddress == null || target.resolvedAddress == device.routeId)

/**
 * Scans all rules once and returns null when none is enabled, of the requested type and in scope.
 */
private fun RemoteConfig.findBestRule(type: String, context: ClientInfo): NetworkRule? {
    var best: NetworkRule? = null
    for (rule in rules) {
        if (rule.isEnabled && rule.ruleType.key == type && matchesContext(rule.scope, context)) {
            // A later rule only wins with a strictly higher count.
            if (rule.scope.specificity > (best?.scope?.specificity ?: -1)) {
                best = rule
            }
        }
    }
    return best
}

/**
 * If the winning rule is not the expected class, the safe cast yields null rather than falling
 * back to the next best rule.
 */
fun RemoteConfig.getActiveDiagnostic(context: ClientInfo): BudgetOverride? =
    (findBestRule("active_diagnostic", context) as? ScopedNetworkRule)?.settings

fun RemoteConfig.getBaselineSampling(context: ClientInfo): Double? =
    (findBestRule("baseline_sampling", context) as? SettingsRule)?.settings?.value

fun RemoteConfig.getPriorityEventBudget(context: ClientInfo): BudgetConfig2? =
    (findBestRule("priority_event_budget", context) as? PriorityBudgetEntry)?.settings

fun RemoteConfig.getSlowRequestThreshold(context: ClientInfo): Int? =
    (findBestRule("slow_request_threshold", context) as? NetworkIngestRule)?.settings?.value
