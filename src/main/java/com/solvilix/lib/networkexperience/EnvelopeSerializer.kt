/*
 * Maps a NetworkRequestEvent onto a fixed JSON layout and encodes it as UTF-8 bytes. toJson builds
 * one Gson tree with nested objects for app, device, sampling, target, network, result and stages,
 * and reads enum fields through their wireValue, which keeps the wire text apart from Kotlin
 * names. Optional fields are left out when null rather than written. Nothing here bounds the total
 * size: callers such as NetworkFeedbackController.capture compare the result with their own limit.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Writes a network_request event as the JSON that the upload queue carries (UTF-8). */
internal object EnvelopeSerializer {
    /**
     * maxBytes reaches only the scene section. A caller that passes no limit gets 16384 as the
     * scene budget.
     */
    fun serialize(event: NetworkRequestEvent, maxBytes: Int = 16_384): ByteArray =
        toJson(event, maxBytes).toString().toByteArray(Charsets.UTF_8)

    /**
     * JsonObject keeps insertion order, so keys come out in the order of these calls. Reordering
     * them changes the bytes of every event, though not its meaning as JSON.
     */
    private fun toJson(event: NetworkRequestEvent, maxBytes: Int): JsonObject = JsonObject().apply {
        addProperty("schema_version", event.schemaVersion)
        addProperty("event_type", event.eventType)
        addProperty("event_id", event.eventId)
        addProperty("client_occurred_at", event.clientOccurredAt)
        add("app", JsonObject().apply {
            addProperty("app_id", event.app.appId)
            addProperty("app_version", event.app.appVersion)
            addProperty("build_number", event.app.buildNumber)
            addProperty("platform", event.app.platform)
            addProperty("sdk_version", event.app.sdkVersion)
        })
        add("device", JsonObject().apply {
            addProperty("app_session_id", event.device.appSessionId)
            addProperty("daily_device_token", event.device.dailyDeviceToken)
            addProperty("device_token_day", event.device.deviceTokenDay)
            // Several wire keys differ from the property names, such as token_timezone from
            // timeZoneId here and resolver_source from dnsSource below. Renaming a property must
            // not rename its key.
            addProperty("token_timezone", event.device.timeZoneId)
            addIdentity(event.device.identity)
        })
        addProperty("sample_session_id", event.sessionId)
        addProperty("config_version", event.configVersion)
        addProperty("sample_id", event.sampleId)
        add("sampling", JsonObject().apply {
            addProperty("reason", event.sampleDecision.reason.wireValue)
            addProperty("probability", event.sampleDecision.probability)
        })
        addProperty("method", event.method.wireValue)
        add("target", JsonObject().apply {
            addProperty("host", event.target.host)
            addProperty("route_id", event.target.routeId)
        })
        addProperty("request_type", event.requestType.wireValue)
        addProperty("protocol", event.protocol.wireValue)
        add("network", JsonObject().apply {
            addProperty("network_epoch", event.network.networkEpoch)
            addProperty("type", event.network.networkType.wireValue)
            addProperty("cellular_generation", event.network.cellularGeneration.wireValue)
            addProperty("address_family", event.network.addressFamily.wireValue)
            addProperty("proxy", event.network.proxyState.wireValue)
            addProperty("resolver_source", event.network.dnsSource.wireValue)
            addProperty("cohort", event.network.cohort.wireValue)
            addProperty("app_state", event.network.appState.wireValue)
        })
        add("result", JsonObject().apply {
            addProperty("terminal_state", event.result.terminalState.wireValue)
            addProperty("failure_stage", event.result.failureStage.wireValue)
            // error_category, platform_error_code and http_status appear only when set, so an
            // event without an HTTP status carries no http_status key at all.
            event.result.errorCategory?.let { addProperty("error_category", it.wireValue) }
            event.result.platformErrorCode?.let { addProperty("platform_error_code", it) }
            event.result.httpStatusCode?.let { addProperty("http_status", it) }
        })
        addProperty("total_duration_ms", event.totalDurationMs)
        add("stages", JsonObject().apply {
            // Every RequestStage gets an entry, in enum declaration order, whatever its timing.
            // duration_ms is written only when the timing has a duration.
            RequestStage.values().forEach { stage ->
                val timing = event.getStageTiming(stage)
                add(stage.wireValue, JsonObject().apply {
                    addProperty("state", timing.state.wireValue)
                    timing.durationMs?.let { addProperty("duration_ms", it) }
                })
            }
        })
        addProperty("connect_attempt_count", event.connectAttemptCount)
        addProperty("fallback_count", event.fallbackCount)
        addProperty("connection_reuse", event.reuseState.wireValue)
        addProperty("reused", event.isReused)
        addProperty("fallback_used", event.isFallbackUsed)
        addProperty("dns_answer_family", event.dnsAnswerFamily.wireValue)
        // The array keeps the order of connectAttemptFamilies, one wire value per element.
        add("connect_attempt_families", JsonArray().apply { event.connectAttemptFamilies.forEach { add(it.wireValue) } })
        event.preferredFamily?.let { addProperty("preferred_family", it.wireValue) }
        event.fallbackFamily?.let { addProperty("fallback_family", it.wireValue) }
        addProperty("fallback_result", event.fallbackResult.wireValue)
        addProperty("attempt_visibility", event.visibility.wireValue)
        addProperty("cache_state", event.cacheState.wireValue)
        addProperty("request_body_bytes", event.requestBodyBytes)
        addProperty("response_body_bytes", event.responseBodyBytes)
        event.requestId?.let { addProperty("request_id", it) }
        event.traceparent?.let { addProperty("traceparent", it) }
        // scene is added only when the event has one and its toJson, given the same maxBytes,
        // returns a non-null object.
        event.scene?.toJson(maxBytes)?.let { add("scene", it) }
    }
}
