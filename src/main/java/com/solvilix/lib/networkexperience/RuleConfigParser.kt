/*
 * Turns a Gson array of rule objects into an unmodifiable list of NetworkRule values. parseRules
 * checks the array size and the shape of each element. parseRule then validates the common fields
 * and dispatches on the rule type key to one decoder per type. Each decoder checks which scope
 * members its type requires or forbids before reading its own settings. Targets are checked
 * against a remote allowlist and active-diagnostic budgets against a global budget, and once all
 * rules decode, IDs must be unique and enabled rules must not conflict. Checks here fail through
 * require or explicit throws, so one bad rule aborts the whole parse.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Collections

object RuleConfigParser {
    /**
     * Key sets for each level: ruleFields and budgetFields go to rejectUnknownKeys, and
     * scopeFields goes to requireKeys.
     */
    private val ruleFields = setOf("rule_id", "rule_type", "enabled", "scope", "settings")
    private val scopeFields = setOf(
        "platform",
        "app_version",
        "target",
        "diagnostic_type",
        "network_cohort",
    )
    private val budgetFields = setOf(
        "device_per_day",
        "same_target_cooldown_seconds",
        "max_elapsed_ms",
        "max_transferred_bytes",
        "system_per_minute",
        "same_target_per_minute",
    )

    fun parseRules(
        values: JsonArray,
        allowlist: NarrowTargetRule,
        globalBudget: BudgetConfig,
    ): List<NetworkRule> {
        // At most 1_000 rules are accepted, which also caps the pairwise conflict check at 499_500
        // pairs.
        require(values.size() <= 1_000) { "too many config rules" }
        val rules = values.map { value ->
            require(value.isJsonObject) { "config rule must be an object" }
            parseRule(value.asJsonObject, allowlist, globalBudget)
        }
        // Uniqueness also covers disabled rules, so a disabled rule cannot reuse an enabled rule's
        // ID.
        require(rules.map { it.ruleId }.distinct().size == rules.size) {
            "config rule IDs must be unique"
        }
        // Runs only after every rule has decoded, so conflicts are judged on fully validated
        // rules.
        checkConflicts(rules)
        return Collections.unmodifiableList(ArrayList(rules))
    }

    private fun parseRule(
        json: JsonObject,
        allowedTargets: NarrowTargetRule,
        deviceBudget: BudgetConfig,
    ): NetworkRule {
        // Only the top-level rule keys are checked here, and each decoder checks its own settings
        // keys because they differ by type.
        TimestampValidator.rejectUnknownKeys(json, ruleFields)
        val ruleId = TimestampValidator.requireString(json, "rule_id")
        require(TimestampValidator.isValidId(ruleId, 128)) { "invalid config rule ID" }
        // An unknown type string fails here with IllegalArgumentException. The else branch below
        // is reached only for a key that TuningKey.fromKey accepts but the when does not list, and
        // that case throws IllegalStateException.
        val type = TuningKey.fromKey(TimestampValidator.requireString(json, "rule_type"))
            ?: throw IllegalArgumentException("invalid config rule type")
        val enabled = TimestampValidator.requireBoolean(json, "enabled")
        // The allowlist flows into parseScope and then parseTarget, while the budget reaches only
        // the active diagnostic decoder.
        val scope = parseScope(TimestampValidator.requireObject(json, "scope"), allowedTargets)
        val settings = TimestampValidator.requireObject(json, "settings")
        return when (type.key) {
            "slow_request_threshold" ->
                parseSlowRequestThreshold(ruleId, type, enabled, scope, settings)
            "active_diagnostic" ->
                parseActiveDiagnostic(ruleId, type, enabled, scope, settings, deviceBudget)
            "dns_incomplete_threshold" ->
                parseDnsIncompleteThreshold(ruleId, type, enabled, scope, settings)
            "baseline_sampling" -> parseBaselineSampling(ruleId, type, enabled, scope, settings)
            "priority_event_budget" ->
                parsePriorityEventBudget(ruleId, type, enabled, scope, settings)
            else -> throw IllegalStateException("validated config rule type has no decoder")
        }
    }

    /**
     * Scope members are optional. An absent app_version or target stays null because json.get
     * returns null for missing members, while a present value that its parser rejects throws.
     */
    private fun parseScope(json: JsonObject, allowedTargets: NarrowTargetRule): RuleScope {
        TimestampValidator.requireKeys(json, emptySet(), scopeFields)
        return RuleScope.create(
            platform = TimestampValidator.optionalString(json, "platform")?.let {
                Platform.parse(it) ?: throw IllegalArgumentException("invalid rule platform")
            },
            appVersionRange = json.get("app_version")
                ?.let {
                    require(it.isJsonObject) { "app_version must be an object" }
                    parseAppVersionRange(it.asJsonObject)
                },
            target = json.get("target")
                ?.let {
                    require(it.isJsonObject) { "target must be an object" }
                    parseTarget(it.asJsonObject, allowedTargets)
                },
            diagnosticType = TimestampValidator.optionalString(json, "diagnostic_type")?.let {
                ConnectionOption.parse(it)
                    ?: throw IllegalArgumentException("invalid diagnostic type")
            },
            cohort = TimestampValidator.optionalString(json, "network_cohort")?.let {
                IpCategory.parse(it)
                    ?: throw IllegalArgumentException("invalid network cohort")
            },
        )
    }

    private fun parseTarget(json: JsonObject, allowedTargets: NarrowTargetRule): RuleTarget {
        TimestampValidator.requireKeys(json, setOf("host"), setOf("route_id"))
        val host = TimestampValidator.requireString(json, "host")
        val routeId = TimestampValidator.optionalString(json, "route_id")
        // Host and route are validated before RuleTarget is built. The built target must then
        // match the allowlist, so a well-formed target outside it still fails.
        require(isValidAddress(host)) { "invalid rule target host" }
        require(
            routeId == null ||
                TimestampValidator.isValidId(routeId, 128),
        ) {
            "invalid rule target route"
        }
        val target = RuleTarget.create(host, routeId)
        require(allowedTargets.matches(target)) {
            "rule target is outside remote allowlist"
        }
        return target
    }

    private fun parseAppVersionRange(json: JsonObject): NamePair {
        TimestampValidator.requireKeys(
            json,
            emptySet(),
            setOf("min_inclusive", "max_exclusive"),
        )
        // An empty object is rejected even though both bounds are optional, so at least one bound
        // is present. Each bound must be 1 to 32 code points long.
        require(json.size() > 0) { "version range must not be empty" }
        val minimum = TimestampValidator.optionalString(json, "min_inclusive")
        val maximum = TimestampValidator.optionalString(json, "max_exclusive")
        require(minimum == null || hasCodePointCountBetween(minimum, 1, 32)) {
            "invalid minimum version"
        }
        require(maximum == null || hasCodePointCountBetween(maximum, 1, 32)) {
            "invalid maximum version"
        }
        return NamePair.create(minimum, maximum)
    }

    private fun parseSlowRequestThreshold(
        id: String,
        type: TuningKey,
        enabled: Boolean,
        scope: RuleScope,
        settings: JsonObject,
    ): NetworkRule {
        // Stricter than the DNS threshold below: the target must have a non-null resolvedAddress,
        // and a diagnostic type or cohort is not allowed.
        require(scope.target?.resolvedAddress != null && scope.diagnosticType == null && scope.cohort == null) {
            "slow request threshold requires a route target and forbids diagnostic scope"
        }
        TimestampValidator.rejectUnknownKeys(settings, setOf("logical_request_threshold_ms"))
        return NetworkIngestRule.factory.create(
            id,
            type,
            enabled,
            scope,
            SampleLimit.of(
                TimestampValidator.readIntInRange(
                    settings,
                    "logical_request_threshold_ms",
                    500..120_000,
                ),
            ),
        )
    }

    private fun parseActiveDiagnostic(
        id: String,
        type: TuningKey,
        enabled: Boolean,
        scope: RuleScope,
        settings: JsonObject,
        globalBudget: BudgetConfig,
    ): NetworkRule {
        require(scope.target != null && scope.diagnosticType != null) {
            "active diagnostic requires target and diagnostic type"
        }
        TimestampValidator.rejectUnknownKeys(settings, setOf("allowed", "budget_override"))
        // budget_override must be present in settings and must pass isWithinRange against the
        // global budget supplied by the caller. The error text describes a failing result as
        // expanding the global budget.
        val override = parseBudget(TimestampValidator.requireObject(settings, "budget_override"))
        require(isWithinRange(override, globalBudget)) {
            "active diagnostic budget expands global budget"
        }
        // The address_family diagnostic needs cohort education_ipv6 or overseas_ipv6. A missing
        // cohort gives null, which is not in the set, so that case fails too.
        if (scope.diagnosticType.value == "address_family") {
            require(scope.cohort?.value in setOf("education_ipv6", "overseas_ipv6")) {
                "address-family diagnostic requires an IPv6 cohort"
            }
        }
        return ScopedNetworkRule.create(
            id,
            type,
            enabled,
            scope,
            BudgetOverride.create(
                TimestampValidator.requireBoolean(settings, "allowed"),
                override,
            ),
        )
    }

    private fun parseDnsIncompleteThreshold(
        id: String,
        type: TuningKey,
        enabled: Boolean,
        scope: RuleScope,
        settings: JsonObject,
    ): NetworkRule {
        // Any target is enough here, unlike the slow request threshold, and threshold_ms uses the
        // narrower range 1_000..5_000.
        require(scope.target != null && scope.diagnosticType == null && scope.cohort == null) {
            "DNS incomplete threshold requires a target and forbids diagnostic scope"
        }
        TimestampValidator.rejectUnknownKeys(settings, setOf("threshold_ms"))
        return NetworkIngestRule.factory.create(
            id,
            type,
            enabled,
            scope,
            SampleLimit.of(
                TimestampValidator.readIntInRange(settings, "threshold_ms", 1_000..5_000),
            ),
        )
    }

    private fun parseBaselineSampling(
        id: String,
        type: TuningKey,
        enabled: Boolean,
        scope: RuleScope,
        settings: JsonObject,
    ): NetworkRule {
        // Baseline sampling puts no requirement on scope, and sample_rate is read through
        // readContractValue rather than as a range-checked int.
        TimestampValidator.rejectUnknownKeys(settings, setOf("sample_rate"))
        return SettingsRule.create(
            id,
            type,
            enabled,
            scope,
            Measurement.create(readContractValue(settings, "sample_rate")),
        )
    }

    private fun parsePriorityEventBudget(
        id: String,
        type: TuningKey,
        enabled: Boolean,
        scope: RuleScope,
        settings: JsonObject,
    ): NetworkRule {
        TimestampValidator.rejectUnknownKeys(
            settings,
            setOf("per_minute_count", "per_minute_bytes", "burst_count", "burst_bytes"),
        )
        // The four values are passed by position in this order, so reordering the list changes
        // which limit each number sets. The byte ranges work out to 0..32_768 and 0..65_536.
        val priorityBudget = BudgetConfig2.create(
            listOf(
                TimestampValidator.readIntInRange(settings, "per_minute_count", 0..10),
                TimestampValidator.readIntInRange(settings, "per_minute_bytes", 0..32 * 1_024),
                TimestampValidator.readIntInRange(settings, "burst_count", 0..20),
                TimestampValidator.readIntInRange(settings, "burst_bytes", 0..64 * 1_024),
            ),
        )
        return PriorityBudgetEntry.create(
            id,
            type,
            enabled,
            scope,
            priorityBudget,
        )
    }

    /**
     * The six values are passed by position, as in the priority budget. The cooldown range
     * 3_600..86_400 seconds, from one hour to one day, does not include 0.
     */
    private fun parseBudget(json: JsonObject): BudgetConfig {
        TimestampValidator.rejectUnknownKeys(json, budgetFields)
        return BudgetConfig.create(
            listOf(
                TimestampValidator.readIntInRange(json, "device_per_day", 0..3),
                TimestampValidator.readIntInRange(
                    json,
                    "same_target_cooldown_seconds",
                    3_600..86_400,
                ),
                TimestampValidator.readIntInRange(json, "max_elapsed_ms", 100..3_000),
                TimestampValidator.readIntInRange(json, "max_transferred_bytes", 0..64 * 1_024),
                TimestampValidator.readIntInRange(json, "system_per_minute", 0..1_200),
                TimestampValidator.readIntInRange(json, "same_target_per_minute", 0..300),
            ),
        )
    }

    /**
     * Compares each enabled pair once, and disabled rules are never compared. A pair is rejected
     * only when all four hold: same type key, equal scope specificity, overlapping scopes, and
     * rule.conflictsWith(other) returning false. Example: two enabled rules of one type with equal
     * specificity and overlapping scopes pass only if conflictsWith returns true.
     */
    private fun checkConflicts(rules: List<NetworkRule>) {
        val enabled = rules.filter { it.isEnabled }
        enabled.forEachIndexed { index, rule ->
            enabled.drop(index + 1).forEach { other ->
                require(
                    rule.ruleType.key != other.ruleType.key ||
                        rule.scope.specificity != other.scope.specificity ||
                        !rule.scope.overlaps(other.scope) ||
                        rule.conflictsWith(other),
                ) {
                    "enabled config rules conflict"
                }
            }
        }
    }
}
