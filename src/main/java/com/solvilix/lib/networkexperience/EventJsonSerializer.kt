/*
 * Turns a feedback binding into UTF-8 JSON bytes, building the object by hand with Gson. The
 * top-level, app and device objects each add their keys in alphabetical order of the JSON name.
 * Gson's JsonObject keeps insertion order, so the output key order is fixed and does not depend on
 * the Kotlin property names. Nested app and device objects are built by their own helpers and
 * attached under "app" and "device".
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.nio.charset.StandardCharsets

internal object EventJsonSerializer {
    fun serialize(event: NetworkFeedbackBinding): ByteArray {
        // toString gives compact JSON, and encoding with UTF-8 fixes the byte form whatever the
        // platform's default charset.
        return eventToJson(event).toString().toByteArray(StandardCharsets.UTF_8)
    }

    private fun eventToJson(event: NetworkFeedbackBinding): JsonObject {
        // Fields are written by hand in sorted key order.
        return JsonObject().apply {
            add("app", appToJson(event.app))
            addProperty("captured_count", event.capturedCount)
            addProperty("client_occurred_at", event.clientOccurredAt)
            addProperty("config_version", event.configVersion)
            add("device", deviceToJson(event.device))
            addProperty("event_id", event.eventId)
            addProperty("event_type", event.eventType)
            addProperty("evicted_count", event.evictedCount)
            addProperty("feedback_context_id", event.feedbackContextId)
            addProperty("frozen_at", event.frozenAt)
            addProperty("part_count", event.partCount)
            addProperty("part_index", event.partIndex)
            addProperty("promoted_count", event.promotedCount)
            // The ids stay in list order; an empty list gives [].
            add("request_ids", event.requestIds.toJsonArray())
            addProperty("schema_version", event.schemaVersion)
            addProperty("window_ended_at", event.windowEndedAt)
            addProperty("window_started_at", event.windowStartedAt)
        }
    }

    private fun List<String>.toJsonArray(): JsonArray {
        return JsonArray().also { array ->
            for (value in this) {
                array.add(value)
            }
        }
    }

    /**
     * Keys run app_id, app_version, build_number, platform, sdk_version, which keeps the
     * alphabetical rule.
     */
    private fun appToJson(app: AppInfo): JsonObject {
        return JsonObject().apply {
            addProperty("app_id", app.appId)
            addProperty("app_version", app.appVersion)
            addProperty("build_number", app.buildNumber)
            addProperty("platform", app.platform)
            addProperty("sdk_version", app.sdkVersion)
        }
    }

    /**
     * Order follows the JSON names, not the Kotlin properties: timeZoneId is written as
     * token_timezone, after installation_id.
     */
    private fun deviceToJson(device: DeviceContext): JsonObject {
        return JsonObject().apply {
            addProperty("app_session_id", device.appSessionId)
            addProperty("daily_device_token", device.dailyDeviceToken)
            addProperty("device_token_day", device.deviceTokenDay)
            // The installation id is written as its toString text, not as a nested object.
            addProperty("installation_id", device.identity.installationId.toString())
            addProperty("token_timezone", device.timeZoneId)
            addProperty("user_id", device.identity.userId)
        }
    }
}
