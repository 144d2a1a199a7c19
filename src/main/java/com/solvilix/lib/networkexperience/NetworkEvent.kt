/*
 * Builds a validated network event. create checks every input first and throws
 * IllegalArgumentException at the first failed rule. It formats the occurrence time and builds
 * AppInfo from the config, so a NetworkEvent only exists with checked fields.
 */
package com.solvilix.lib.networkexperience

class NetworkEvent private constructor(
    val eventId: String,
    val clientOccurredAt: String,
    val app: AppInfo,
    val device: DeviceContext,
    val configVersion: String,
    val feedbackContextId: String
) {
    internal companion object {
        fun create(
            eventId: String,
            occurredAtMillis: Long,
            app: NetworkExperienceConfig2,
            device: DeviceContext,
            configVersion: String,
            feedbackContextId: String
        ): NetworkEvent {
            require(ContractRules.isValidEventId(eventId)) { "eventId does not satisfy Contract v1" }
            require(app.isValid) { "app context does not satisfy Contract v1" }
            require(ContractRules.isValidUtf16(app.appVersion) && ContractRules.isValidUtf16(app.buildNumber)) {
                "app version facts contain malformed UTF-16"
            }
            require(ContractRules.isValidShortId(configVersion)) { "configVersion does not satisfy Contract v1" }
            require(ContractRules.isValidShortId(feedbackContextId)) { "feedbackContextId does not satisfy Contract v1" }
            // The formatter returns null for times outside the supported range, and requireNotNull
            // turns that into the same exception as the other checks.
            val clientOccurredAt = requireNotNull(
                EventTimeRules.formatClientOccurredAtOrNull(occurredAtMillis)
            ) { "clientOccurredAt is outside the supported Contract v1 range" }
            // The device's token day must equal the day computed from occurredAtMillis, so a token
            // from another day is refused.
            require(device.deviceTokenDay == EventTimeRules.deviceTokenDayFor(occurredAtMillis)) {
                "daily device token does not belong to the event day"
            }
            return NetworkEvent(
                eventId = eventId,
                clientOccurredAt = clientOccurredAt,
                app = AppInfo.create(app),
                device = device,
                configVersion = configVersion,
                feedbackContextId = feedbackContextId,
            )
        }
    }
}
