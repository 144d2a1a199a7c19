package com.solvilix.lib.networkexperience

import java.util.Collections

/**
 * Snapshot that binds one NetworkEvent to one FeedbackSection. Instances come only from create.
 */
class NetworkFeedbackBinding private constructor(
    val schemaVersion: String,
    val bindingName: String,
    val contextKey: String,
    val contextLabel: String,
    val contextSnapshot: AppInfo,
    val contextPolicy: DeviceContext,
    val contextSource: String,
    val contextTarget: String,
    val frozenAt: String,
    val windowStartedAt: String,
    val snapshotAt: String,
    val dataCount: Int,
    val retryCount: Int,
    parts: List<String>,
    val totalCount: Int,
    val maxCount: Int,
    val minCount: Int,
) {
    /**
     * Copies before wrapping, so later changes to the caller's list never show through this
     * read-only view.
     */
    val parts: List<String> = Collections.unmodifiableList(parts.toList())

    companion object {
        fun create(
            context: NetworkEvent,
            frozenAt: String,
            windowStartedAt: String,
            part: FeedbackSection,
        ): NetworkFeedbackBinding {
            // schemaVersion and bindingName are fixed, and snapshotAt always equals frozenAt.
            return NetworkFeedbackBinding(
                schemaVersion = "1.0.0",
                bindingName = "network_feedback_binding",
                contextKey = context.eventId,
                contextLabel = context.clientOccurredAt,
                contextSnapshot = context.app,
                contextPolicy = context.device,
                contextSource = context.configVersion,
                contextTarget = context.feedbackContextId,
                frozenAt = frozenAt,
                windowStartedAt = windowStartedAt,
                snapshotAt = frozenAt,
                dataCount = part.partIndex,
                retryCount = part.partCount,
                parts = part.requestIds,
                totalCount = part.capturedCount,
                maxCount = part.promotedCount,
                minCount = part.evictedCount,
            )
        }
    }
}
