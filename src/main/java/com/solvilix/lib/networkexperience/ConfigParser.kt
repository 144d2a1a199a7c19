/*
 * Checks a remote configuration document field by field and builds a RemoteConfig from it. Any
 * deviation from the expected shape rejects the whole document. parse is the only public entry and
 * always requires the root sample rate. parseDocument decodes strict UTF-8 and parses strict JSON,
 * then requires the root key set to match exactly. Each section object then goes to a private
 * parser, which checks that section's exact keys and inclusive integer ranges through
 * TimestampValidator. The diagnostic budget and allowlist are parsed before the rules, because
 * RuleConfigParser needs both. Failures raised here come from require or an explicit
 * IllegalArgumentException.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.util.Locale

object ConfigParser {
    /**
     * Root keys are compared to this set by equality, so a missing key or an extra key both fail.
     * parseDocument adds automatic_request_sample_rate when the native rate is required.
     */
    private val TOP_LEVEL_KEYS = setOf(
        "schema_version", "config_version", "published_at", "expires_at",
        "kill_switch", "resolution_policy", "fallbacks", "diagnostic_budget",
        "feedback_buffer", "reliable_queue", "upload", "allowlist", "rules",
    )
    /**
     * Set order does not matter; parseDiagnosticBudget reads the values in its own list order.
     */
    private val DIAGNOSTIC_BUDGET_KEYS = setOf(
        "device_per_day", "same_target_cooldown_seconds", "max_elapsed_ms",
        "max_transferred_bytes", "system_per_minute", "same_target_per_minute",
    )

    private val FEEDBACK_BUFFER_KEYS = setOf(
        "window_seconds", "max_events", "max_bytes", "snapshot_ttl_seconds",
    )

    private val RELIABLE_QUEUE_KEYS = setOf(
        "max_bytes", "event_ttl_seconds", "total_disk_max_bytes",
    )

    private val UPLOAD_KEYS = setOf(
        "flush_event_count", "flush_bytes", "check_interval_seconds",
        "min_flush_events", "max_event_age_seconds", "network_policy",
        "batch_max_events", "max_compressed_bytes", "max_uncompressed_bytes", "max_event_bytes",
    )

    /**
     * Always passes true, so a document without automatic_request_sample_rate at the root is
     * rejected.
     */
    fun parse(bytes: ByteArray, bundledCatalog: HostRuleSet): RemoteConfig =
        parseDocument(bytes, bundledCatalog, requireNativeEffectiveRate = true)

    private fun parseDocument(
        bytes: ByteArray,
        bundledCatalog: HostRuleSet,
        requireNativeEffectiveRate: Boolean,
    ): RemoteConfig {
        // The 1 MiB cap (1,048,576 bytes) is checked before decoding, so an oversized payload is
        // never decoded.
        require(bytes.size <= 1_048_576) { "config document is too large" }
        val text = try {
            // With REPORT, malformed or unmappable bytes throw instead of being silently replaced.
            // Any exception is rethrown as IllegalArgumentException.
            StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes)).toString()
        } catch (e: Exception) {
            throw IllegalArgumentException("config must be UTF-8", e)
        }
        // A byte order mark is rejected anywhere in the text, not only at the start.
        require(!text.contains('\uFEFF')) { "config must not contain a byte order mark" }
        // A null result from parseObject means the text was not an acceptable JSON object.
        val root = JsonTextParser.parseObject(text)
            ?: throw IllegalArgumentException("config must be strict JSON")
        val expectedKeys = if (requireNativeEffectiveRate) {
            TOP_LEVEL_KEYS + "automatic_request_sample_rate"
        } else {
            TOP_LEVEL_KEYS
        }
        // For example, a document that carries an extra "comment" key at the root fails here.
        require(root.keySet() == expectedKeys) { "config root keys do not match protocol" }
        val effectiveAutomaticSampleRate = if (requireNativeEffectiveRate) {
            val element = root.get("automatic_request_sample_rate")
            // The rate must be a JSON number; a quoted "0.005" is rejected.
            require(element.isJsonPrimitive && element.asJsonPrimitive.isNumber)
            val rate = element.asBigDecimal
            // The bounds are compared in BigDecimal, so 0.01 is exact: 0.0100001 is rejected,
            // while 0.01 and 0 pass. Only after that is the value converted to double.
            require(rate >= BigDecimal.ZERO && rate <= BigDecimal("0.01"))
            val value = rate.toDouble()
            require(value.isFinite())
            value
        } else {
            null
        }
        val schema = TimestampValidator.requireString(root, "schema_version")
        require(schema == "1.0.0") { "unsupported config schema" }
        val version = TimestampValidator.requireString(root, "config_version")
        require(TimestampValidator.isValidToken(version, 128)) { "invalid config version" }
        val published = TimestampValidator.parseInstant(TimestampValidator.requireString(root, "published_at"))
        val expires = TimestampValidator.parseInstant(TimestampValidator.requireString(root, "expires_at"))
        // The interval must be strictly increasing; equal published and expiry instants are
        // rejected.
        require(published < expires) { "config lifetime is invalid" }
        // The budget and allowlist are parsed first because parseRules takes both as inputs.
        val diagnosticBudget = parseDiagnosticBudget(TimestampValidator.requireObject(root, "diagnostic_budget"))
        val allowlist = parseAllowlist(TimestampValidator.requireObject(root, "allowlist"), bundledCatalog)
        val rules = RuleConfigParser.parseRules(TimestampValidator.requireArray(root, "rules"), allowlist, diagnosticBudget)
        // Kotlin evaluates arguments left to right, so the remaining sections are validated in
        // this order. A fault in kill_switch is reported before one in upload.
        return RemoteConfig.create(
            schema,
            version,
            published,
            expires,
            parseKillSwitch(TimestampValidator.requireObject(root, "kill_switch")),
            parseResolutionPolicy(TimestampValidator.requireObject(root, "resolution_policy")),
            parseFallbacks(TimestampValidator.requireObject(root, "fallbacks")),
            diagnosticBudget,
            parseFeedbackBuffer(TimestampValidator.requireObject(root, "feedback_buffer")),
            parseReliableQueue(TimestampValidator.requireObject(root, "reliable_queue")),
            parseUpload(TimestampValidator.requireObject(root, "upload")),
            allowlist,
            rules,
            effectiveAutomaticSampleRate,
        )
    }

    private fun parseDiagnosticBudget(obj: JsonObject): BudgetConfig {
        TimestampValidator.requireKeys(obj, DIAGNOSTIC_BUDGET_KEYS)
        // The values are passed positionally in this order. Each range is inclusive; for example,
        // same_target_cooldown_seconds must lie between 3600 and 86400.
        return BudgetConfig.create(
            listOf(
                TimestampValidator.requireInt(obj, "device_per_day", 0..3),
                TimestampValidator.requireInt(obj, "same_target_cooldown_seconds", 3600..86400),
                TimestampValidator.requireInt(obj, "max_elapsed_ms", 100..3000),
                TimestampValidator.requireInt(obj, "max_transferred_bytes", 0..65536),
                TimestampValidator.requireInt(obj, "system_per_minute", 0..1200),
                TimestampValidator.requireInt(obj, "same_target_per_minute", 0..300),
            ),
        )
    }

    /**
     * The allowlist may only narrow the bundled catalog: each target must already be allowed by
     * bundledCatalog. At most 1000 distinct host and route pairs are accepted.
     */
    private fun parseAllowlist(obj: JsonObject, bundledCatalog: HostRuleSet): NarrowTargetRule {
        TimestampValidator.requireKeys(obj, setOf("mode", "targets"))
        require(TimestampValidator.requireString(obj, "mode") == "narrow_only")
        val targets = TimestampValidator.requireArray(obj, "targets")
        require(targets.size() <= 1000) { "too many remote targets" }
        val seen = HashSet<String>()
        val resolved = targets.map { node ->
            require(node.isJsonObject) { "allowlist target must be an object" }
            val target = node.asJsonObject
            TimestampValidator.requireKeys(target, setOf("host"), setOf("route_id"))
            val host = TimestampValidator.requireString(target, "host")
            // route_id may be absent, in which case it is read as null and matches on host alone.
            val routeId = TimestampValidator.optionalString(target, "route_id")
            require(isValidAddress(host)) { "invalid remote host" }
            require(routeId == null || TimestampValidator.isValidToken(routeId, 128)) { "invalid remote route" }
            // Locale.US keeps lowercasing independent of the device locale, which matters for the
            // catalog check and duplicate detection. ResolvedHost.of still receives the host as
            // written.
            val normalized = host.lowercase(Locale.US)
            require(bundledCatalog.allows(normalized, routeId)) { "remote target expands bundled catalog" }
            // The NUL separator keeps host and route from running together in the key, and an
            // absent route maps to the empty string. A repeated pair, including one differing only
            // in case, fails.
            require(seen.add("$normalized\u0000${routeId ?: ""}")) { "duplicate remote target" }
            ResolvedHost.of(host, routeId)
        }
        return NarrowTargetRule.narrowOnly(resolved)
    }

    /**
     * Several ranges are single values, such as batch_max_events 100..100 and max_event_bytes
     * 16384..16384, so those fields can only confirm fixed limits.
     */
    private fun parseUpload(obj: JsonObject): BudgetConfig3 {
        TimestampValidator.requireKeys(obj, UPLOAD_KEYS)
        // A network_policy that SamplingPolicy.parse does not recognise yields null, which
        // requireNotNull turns into IllegalArgumentException.
        val networkPolicy = requireNotNull(
            SamplingPolicy.parse(TimestampValidator.requireString(obj, "network_policy")),
        )
        return BudgetConfig3.fromValues(
            listOf(
                TimestampValidator.requireInt(obj, "flush_event_count", 1..50),
                TimestampValidator.requireInt(obj, "flush_bytes", 4096..131072),
                TimestampValidator.requireInt(obj, "check_interval_seconds", 15..300),
                TimestampValidator.requireInt(obj, "min_flush_events", 1..10),
                TimestampValidator.requireInt(obj, "max_event_age_seconds", 30..300),
                TimestampValidator.requireInt(obj, "batch_max_events", 100..100),
                TimestampValidator.requireInt(obj, "max_compressed_bytes", 262144..262144),
                TimestampValidator.requireInt(obj, "max_uncompressed_bytes", 1048576..1048576),
                TimestampValidator.requireInt(obj, "max_event_bytes", 16384..16384),
            ),
            networkPolicy,
        )
    }

    private fun parseFeedbackBuffer(obj: JsonObject): FeedbackBuffer {
        TimestampValidator.requireKeys(obj, FEEDBACK_BUFFER_KEYS)
        return FeedbackBuffer.create(listOf(
            TimestampValidator.requireInt(obj, "window_seconds", 60..900),
            TimestampValidator.requireInt(obj, "max_events", 1..300),
            TimestampValidator.requireInt(obj, "max_bytes", 16384..1048576),
            TimestampValidator.requireInt(obj, "snapshot_ttl_seconds", 60..1800),
        ))
    }

    private fun parseReliableQueue(obj: JsonObject): ConfigVersion {
        TimestampValidator.requireKeys(obj, RELIABLE_QUEUE_KEYS)
        return ConfigVersion.fromList(listOf(
            TimestampValidator.requireInt(obj, "max_bytes", 65536..2097152),
            TimestampValidator.requireInt(obj, "event_ttl_seconds", 300..86400),
            TimestampValidator.requireInt(obj, "total_disk_max_bytes", 131072..3145728),
        ))
    }

    /**
     * The two disable flags are required, while reason_code and effective_at may be omitted. A
     * reason must be a valid token of at most 64 characters.
     */
    private fun parseKillSwitch(obj: JsonObject): NetworkSessionFlags {
        TimestampValidator.requireKeys(obj, setOf(
            "collection_disabled", "active_diagnostics_disabled"),
            setOf("reason_code", "effective_at"))
        val reason = TimestampValidator.optionalString(obj, "reason_code")
        require(reason == null || TimestampValidator.isValidToken(reason, 64)) { "invalid kill-switch reason" }
        val effectiveAt = TimestampValidator.optionalString(obj, "effective_at")?.let(TimestampValidator::parseInstant)
        return NetworkSessionFlags.create(
            TimestampValidator.requireBoolean(obj, "collection_disabled"),
            TimestampValidator.requireBoolean(obj, "active_diagnostics_disabled"),
            reason,
            effectiveAt,
        )
    }

    /**
     * Only one exact set of values is accepted, and the result is always the default policy. The
     * document can confirm the resolution policy but cannot change it.
     */
    private fun parseResolutionPolicy(obj: JsonObject): SelectionPolicy {
        TimestampValidator.requireKeys(obj, setOf(
            "kill_switch_precedence", "specificity_dimensions", "winner", "tie_policy"))
        require(TimestampValidator.requireString(obj, "kill_switch_precedence") == "highest")
        // This is a list comparison, so the same dimensions in a different order are rejected.
        require(TimestampValidator.requireStringArray(obj, "specificity_dimensions") ==
            listOf("target", "diagnostic_type_or_route", "network_cohort", "platform", "version"))
        require(TimestampValidator.requireString(obj, "winner") == "most_matching_dimensions")
        require(TimestampValidator.requireString(obj, "tie_policy") == "reject_entire_config")
        return SelectionPolicy.createDefault()
    }

    /**
     * Like the resolution policy, each field must hold its single accepted value, and defaults()
     * is returned regardless.
     */
    private fun parseFallbacks(obj: JsonObject): NetworkExperienceConfig {
        TimestampValidator.requireKeys(obj, setOf(
            "baseline_sample_rate", "dns_incomplete_threshold_ms",
            "slow_promotion_without_rule", "active_diagnostics_enabled", "invalid_config_policy",
        ))
        require(TimestampValidator.optionalInt(obj, "baseline_sample_rate", 3) == 1)
        require(TimestampValidator.requireInt(obj, "dns_incomplete_threshold_ms", 2000..2000) == 2000)
        require(TimestampValidator.requireString(obj, "slow_promotion_without_rule") == "disabled")
        require(!TimestampValidator.requireBoolean(obj, "active_diagnostics_enabled"))
        require(TimestampValidator.requireString(obj, "invalid_config_policy") == "reject_and_use_fallbacks")
        return NetworkExperienceConfig.defaults()
    }
}
