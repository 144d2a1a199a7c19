/*
 * Models a feedback binding event as an immutable record, built only through create from a
 * NetworkEvent's identity fields, a freeze time, a window start and one FeedbackSection. The
 * section supplies the part position and the request ids and counters for that part.
 */
package com.solvilix.lib.networkexperience

import java.util.Collections

class NetworkFeedbackBinding private constructor(
    val schemaVersion: String,
    val eventType: String,
    val eventId: String,
    val clientOccurredAt: String,
    val app: AppInfo,
    val device: DeviceContext,
    val configVersion: String,
    val feedbackContextId: String,
    val frozenAt: String,
    val windowStartedAt: String,
    val windowEndedAt: String,
    val partIndex: Int,
    val partCount: Int,
    requestIds: List<String>,
    val capturedCount: Int,
    val promotedCount: Int,
    val evictedCount: Int,
) {
    /**
     * Copies the caller's list before wrapping it, so later changes to the source list do not show
     * here and readers cannot modify it.
     */
    val requestIds: List<String> = Collections.unmodifiableList(requestIds.toList())

    companion object {
        // Does no checking of its inputs, so partIndex, partCount and the three counts pass
        // through exactly as given.
        fun create(
            context: NetworkEvent,
            frozenAt: String,
            windowStartedAt: String,
            part: FeedbackSection,
        ): NetworkFeedbackBinding {
            // schemaVersion and eventType are fixed, and windowEndedAt always equals frozenAt.
            return NetworkFeedbackBinding(
                schemaVersion = "1.0.0",
                eventType = "network_feedback_binding",
                eventId = context.eventId,
                clientOccurredAt = context.clientOccurredAt,
                app = context.app,
                device = context.device,
                configVersion = context.configVersion,
                feedbackContextId = context.feedbackContextId,
                frozenAt = frozenAt,
                windowStartedAt = windowStartedAt,
                windowEndedAt = frozenAt,
                partIndex = part.partIndex,
                partCount = part.partCount,
                requestIds = part.requestIds,
                capturedCount = part.capturedCount,
                promotedCount = part.promotedCount,
                evictedCount = part.evictedCount,
            )
        }
    }
}
