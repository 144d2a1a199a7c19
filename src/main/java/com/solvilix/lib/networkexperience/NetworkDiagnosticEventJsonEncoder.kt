/*
 * Turns a DiagnosticRecord into the UTF-8 bytes of a JSON network diagnostic event. buildEvent and
 * its helpers build a Gson tree in which each nested object (app, device, group key, source
 * snapshot, target, resolver conditions) comes from one part of the record. canonical then prints
 * that tree with object keys sorted, so the output does not depend on the order in which
 * properties were added. toUtf8Bytes encodes the result strictly and enforces a size cap.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.nio.CharBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets

internal object NetworkDiagnosticEventJsonEncoder {
    /**
     * Builds the event, prints it canonically, then encodes it. A string the encoder cannot encode
     * throws CharacterCodingException, and output over the cap throws IllegalArgumentException.
     */
    @Throws(CharacterCodingException::class)
    fun toUtf8Bytes(event: DiagnosticRecord): ByteArray {
        val canonicalJson = canonical(buildEvent(event))
        // REPORT makes an unpaired surrogate fail the call instead of being silently replaced.
        val encoder = StandardCharsets.UTF_8.newEncoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
        val bytes = encoder.encode(CharBuffer.wrap(canonicalJson))
        // The encoder's buffer can be larger than its content, so only the remaining bytes are
        // copied out.
        val result = ByteArray(bytes.remaining())
        bytes.get(result)
        // The limit counts encoded bytes, not characters: exactly 16,384 bytes passes and 16,385
        // fails.
        require(result.size <= 16_384) { "diagnostic event exceeds Contract v1 limit" }
        return result
    }

    // Serializes JSON with object keys in sorted order.
    private fun canonical(value: JsonElement): String = when {
        // Array elements keep their order; only object keys are reordered.
        value.isJsonArray -> value.asJsonArray.joinToString(prefix = "[", postfix = "]") { canonical(it) }
        // The key is wrapped in JsonPrimitive so that its toString gives a quoted, escaped JSON
        // string.
        value.isJsonObject -> value.asJsonObject.entrySet().sortedBy { it.key }.joinToString(prefix = "{", postfix = "}") { entry ->
            "${JsonPrimitive(entry.key)}:${canonical(entry.value)}"
        }
        else -> value.toString()
    }

/**
 * The order of properties here has no effect on the output, because canonical sorts the keys.
 */
private fun buildEvent(record: DiagnosticRecord): JsonObject = JsonObject().apply {
    addProperty("confidence", record.confidence)
    // The comparison side always names "httpdns", while the original side uses the record's own
    // resolver source.
    add("comparison_condition", buildResolverCondition("httpdns"))
    addProperty("comparison_outcome", record.resolutionOutcome.wireValue)
    addProperty("comparison_variable", "resolver_source")
    addProperty("elapsed_ms", record.elapsed.toLong())
    addProperty("original_outcome", record.originalOutcome)
    add("original_condition", buildResolverCondition(record.resolverSource.wireValue))
    addProperty("diagnostic_type", "dns_resolver")
    addProperty("diagnostic_id", record.diagnosticId)
    addProperty("source_request_id", record.sourceRequestId)
    add("evidence", JsonObject().apply {
        addProperty("mode", "direct")
        addProperty("rule_version", "1")
        addProperty("confidence_cap", "confirmed")
    })
    addProperty("event_type", "network_diagnostic")
    addProperty("transferred_bytes", record.transferredBytes)
    addProperty("schema_version", "1.0.0")
    addProperty("event_id", record.eventId)
    // group_key and source_snapshot repeat the same target, method, address family, resolver
    // source, epoch, stage and request type.
    add("group_key", buildGroupKey(record))
    addProperty("config_version", record.configVersion)
    add("source_snapshot", buildSourceSnapshot(record))
    addProperty("client_occurred_at", record.clientOccurredAt)
    add("app", buildApp(record.sourceInfo))
    add("device", buildDevice(record.deviceInfo))
}

private fun buildApp(appInfo: AppInfo): JsonObject = JsonObject().apply {
    addProperty("app_version", appInfo.appVersion)
    addProperty("build_number", appInfo.buildNumber)
    addProperty("sdk_version", appInfo.sdkVersion)
    addProperty("app_id", appInfo.appId)
    addProperty("platform", appInfo.platform)
}

/**
 * Unlike the snapshot, the group key adds the daily device token and the window start time.
 */
private fun buildGroupKey(record: DiagnosticRecord): JsonObject = JsonObject().apply {
    addProperty("daily_device_token", record.deviceInfo.dailyDeviceToken)
    addProperty("failure_stage", record.failureStage.wireValue)
    addProperty("request_type", record.requestType.wireValue)
    addProperty("window_started_at", record.windowStartedAt)
    addProperty("network_epoch", record.networkEpoch)
    addProperty("method", record.httpMethod.wireValue)
    addProperty("address_family", record.addressFamily.wireValue)
    add("target", buildTarget(record.target))
    addProperty("resolver_source", record.resolverSource.wireValue)
}

private fun buildSourceSnapshot(record: DiagnosticRecord): JsonObject = JsonObject().apply {
    addProperty("resolver_source", record.resolverSource.wireValue)
    addProperty("method", record.httpMethod.wireValue)
    addProperty("address_family", record.addressFamily.wireValue)
    add("target", buildTarget(record.target))
    // This takes sourceOccurredAt, not the event's clientOccurredAt, under the same key name.
    addProperty("client_occurred_at", record.sourceOccurredAt)
    addProperty("network_epoch", record.networkEpoch)
    addProperty("failure_stage", record.failureStage.wireValue)
    addProperty("request_type", record.requestType.wireValue)
}

private fun buildDevice(device: DeviceContext): JsonObject = JsonObject().apply {
    addProperty("app_session_id", device.appSessionId)
    addIdentity(device.identity)
    addProperty("daily_device_token", device.dailyDeviceToken)
    addProperty("device_token_day", device.deviceTokenDay)
    addProperty("token_timezone", device.timeZoneId)
}

private fun buildResolverCondition(resolverSource: String): JsonObject = JsonObject().apply {
    addProperty("resolver_source", resolverSource)
}

/**
 * Called for both group_key and source_snapshot, so each gets its own separate JsonObject.
 */
private fun buildTarget(target: ClassifiedTarget): JsonObject = JsonObject().apply {
    addProperty("host", target.host)
    addProperty("route_id", target.routeId)
}
}
