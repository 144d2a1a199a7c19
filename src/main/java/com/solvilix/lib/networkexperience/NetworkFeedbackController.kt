package com.solvilix.lib.networkexperience

import java.util.ArrayDeque
import java.util.UUID

/**
 * Keeps the recent request events of the feedback window (the config's feedback_buffer) so that
 * a user's feedback can carry them: preparing a feedback context enqueues the events that were not
 * uploaded yet and one network_feedback_binding event that names every request of the window.
 */
class NetworkFeedbackController private constructor(
    private val config: NetworkExperienceConfig2,
    private val refresher: NetworkConfigRefresher,
    private val provider: SnapshotProvider?,
    private val nowMillis: () -> Long,
) {
    private class Entry(val requestId: String, val bytes: ByteArray, var uploaded: Boolean, val capturedAt: Long)

    private val entries = ArrayDeque<Entry>()
    private var evicted = 0

    @Synchronized
    fun capture(event: NetworkRequestEvent, uploaded: Boolean): NetworkFeedbackCaptureOutcome {
        val target = refresher.activeConfigForIntegration().target ?: return NetworkFeedbackCaptureOutcome.INACTIVE
        val limits = target.feedbackBuffer
        val bytes = try {
            EnvelopeSerializer.serialize(event, limits.maxBytes)
        } catch (_: Exception) {
            return NetworkFeedbackCaptureOutcome.INVALID_EVENT
        }
        if (bytes.size > limits.maxBytes) return NetworkFeedbackCaptureOutcome.DROPPED
        val now = nowMillis()
        entries.addLast(Entry(event.eventId, bytes, uploaded, now))
        trim(limits, now)
        return if (entries.any { it.requestId == event.eventId }) NetworkFeedbackCaptureOutcome.RETAINED else NetworkFeedbackCaptureOutcome.DROPPED
    }

    // Oldest entries leave first: past the window, past the event count, past the byte budget.
    private fun trim(limits: FeedbackBuffer, now: Long) {
        while (entries.isNotEmpty() && (
                now - entries.first.capturedAt > limits.windowSeconds * 1_000L ||
                    entries.size > limits.maxEvents ||
                    entries.sumOf { it.bytes.size } > limits.maxBytes
                )
        ) {
            entries.removeFirst()
            evicted += 1
        }
    }

    @Synchronized
    fun resetBuffer() {
        entries.clear()
        evicted = 0
    }

    /** A signed-in user changed: what was kept belongs to the previous session. */
    fun reset() = resetBuffer()

    /** The action that prepares a feedback context: promotes the window's events to the upload queue. */
    fun feedbackPreparer(identityProvider: IdentityProvider, uploader: ReliableNetworkUploader): (String) -> Unit = { contextId ->
        prepare(contextId, identityProvider, uploader)
    }

    private fun prepare(contextId: String, identityProvider: IdentityProvider, uploader: ReliableNetworkUploader) {
        val target = refresher.activeConfigForIntegration().target ?: return
        val now = nowMillis()
        val identity = provider?.snapshot() ?: return
        val state = identityProvider.identityAt(now) ?: return
        // Promoted events are marked as uploaded once queued, so a second feedback does not send
        // them again; a refused enqueue leaves them for the next feedback.
        val (frozen, promoted) = synchronized(this) {
            trim(target.feedbackBuffer, now)
            val all = entries.toList()
            all to all.filter { !it.uploaded }
        }
        val event = NetworkEvent.create(
            UUID.randomUUID().toString(),
            now,
            config,
            DeviceContext(state.deviceToken, state.appSessionId, identity),
            target.configVersion,
            contextId,
        )
        val windowStart = frozen.firstOrNull()?.capturedAt ?: now
        val binding = NetworkFeedbackBinding.create(
            event,
            EventTimeRules.formatTimestamp(now),
            EventTimeRules.formatTimestamp(windowStart),
            FeedbackSection.create(0, 1, frozen.map { it.requestId }.distinct(), frozen.size, promoted.size, evicted),
        )
        uploader.enqueue(promoted.map { it.bytes } + EventJsonSerializer.serialize(binding))
        synchronized(this) { promoted.forEach { it.uploaded = true } }
        uploader.triggerAndIgnore()
    }

    companion object {
        fun create(
            config: NetworkExperienceConfig2,
            queue: ReliableEventQueue,
            refresher: NetworkConfigRefresher,
            provider: SnapshotProvider?,
        ): NetworkFeedbackController {
            // The events go to the queue through the uploader that prepares a context.
            require(config.isValid)
            return NetworkFeedbackController(config, refresher, provider, { System.currentTimeMillis() })
        }
    }
}
