package com.solvilix.lib.networkexperience

/** Why a request event is sent, and at what sampling probability. */
data class SampleDecision(
    val reason: SampleReason,
    val probability: Double,
)

/** What a request event carries besides the request itself: its ids, app, device, config and decision. */
class SampleEnvelopeParams(
    val eventId: String,
    val app: AppInfo,
    val device: DeviceContext,
    val configVersion: String,
    val sessionId: String,
    val sampleId: String,
    val decision: SampleDecision,
)
