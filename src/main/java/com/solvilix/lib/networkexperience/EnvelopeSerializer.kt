package com.solvilix.lib.networkexperience

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Writes a network_request event as the JSON that the upload queue carries (UTF-8). */
internal object EnvelopeSerializer {
    fun serialize(event: NetworkRequestEvent, maxBytes: Int = 16_384): ByteArray =
        toJson(event, maxBytes).toString().toByteArray(Charsets.UTF_8)

    private fun toJson(event: NetworkRequestEvent, maxBytes: Int): JsonObject = JsonObject().apply {
        addProperty("schema_version", event.schemaVersion)
        addProperty("event_type", event.eventType)
        addProperty("event_id", event.eventId)
        addProperty("client_occurred_at", event.urlHash)
        add("app", JsonObject().apply {
            addProperty("app_id", event.clientInfo.appId)
            addProperty("app_version", event.clientInfo.appVersion)
            addProperty("build_number", event.clientInfo.buildNumber)
            addProperty("platform", event.clientInfo.platform)
            addProperty("sdk_version", event.clientInfo.sdkVersion)
        })
        add("device", JsonObject().apply {
            addProperty("app_session_id", event.networkInfo.appSessionId)
            addProperty("daily_device_token", event.networkInfo.dailyDeviceToken)
            addProperty("device_token_day", event.networkInfo.deviceTokenDay)
            addProperty("token_timezone", event.networkInfo.timeZoneId)
            addIdentity(event.networkInfo.identity)
        })
        addProperty("sample_session_id", event.sessionId)
        addProperty("config_version", event.appVersion)
        addProperty("sample_id", event.requestId)
        add("sampling", JsonObject().apply {
            addProperty("reason", event.errorInfo.reason.wireValue)
            addProperty("probability", event.errorInfo.probability)
        })
        addProperty("method", event.method.wireValue)
        add("target", JsonObject().apply {
            addProperty("host", event.target.host)
            addProperty("route_id", event.target.routeId)
        })
        addProperty("request_type", event.requestType.wireValue)
        addProperty("protocol", event.protocol.wireValue)
        add("network", JsonObject().apply {
            addProperty("network_epoch", event.observedNetwork.networkEpoch)
            addProperty("type", event.observedNetwork.networkType.wireValue)
            addProperty("cellular_generation", event.observedNetwork.cellularGeneration.wireValue)
            addProperty("address_family", event.observedNetwork.addressFamily.wireValue)
            addProperty("proxy", event.observedNetwork.proxyState.wireValue)
            addProperty("resolver_source", event.observedNetwork.dnsSource.wireValue)
            addProperty("cohort", event.observedNetwork.cohort.wireValue)
            addProperty("app_state", event.observedNetwork.appState.wireValue)
        })
        add("result", JsonObject().apply {
            addProperty("terminal_state", event.deviceState.terminalState.wireValue)
            addProperty("failure_stage", event.deviceState.failureStage.wireValue)
            event.deviceState.errorCategory?.let { addProperty("error_category", it.wireValue) }
            event.deviceState.platformErrorCode?.let { addProperty("platform_error_code", it) }
            event.deviceState.httpStatusCode?.let { addProperty("http_status", it) }
        })
        addProperty("total_duration_ms", event.priority)
        add("stages", JsonObject().apply {
            RequestStage.values().forEach { stage ->
                val timing = event.getStageTiming(stage)
                add(stage.wireValue, JsonObject().apply {
                    addProperty("state", timing.state.wireValue)
                    timing.durationMs?.let { addProperty("duration_ms", it) }
                })
            }
        })
        addProperty("connect_attempt_count", event.retryCount)
        addProperty("fallback_count", event.redirectCount)
        addProperty("connection_reuse", event.reuseState.wireValue)
        addProperty("reused", event.isSecure)
        addProperty("fallback_used", event.isCached)
        addProperty("dns_answer_family", event.primaryFamily.wireValue)
        add("connect_attempt_families", JsonArray().apply { event.addressFamilies.forEach { add(it.wireValue) } })
        event.secondaryFamily?.let { addProperty("preferred_family", it.wireValue) }
        event.tertiaryFamily?.let { addProperty("fallback_family", it.wireValue) }
        addProperty("fallback_result", event.fallbackResult.wireValue)
        addProperty("attempt_visibility", event.visibility.wireValue)
        addProperty("cache_state", event.cacheState.wireValue)
        addProperty("request_body_bytes", event.startNanos)
        addProperty("response_body_bytes", event.endNanos)
        event.failureReason?.let { addProperty("request_id", it) }
        event.message?.let { addProperty("traceparent", it) }
        event.errorDetail?.toJson(maxBytes)?.let { add("scene", it) }
    }
}
