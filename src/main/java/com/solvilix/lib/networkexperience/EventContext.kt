/*
 * Holds the fields shared by every event of one request and stamps events from them; the events
 * differ only in the id passed to buildEvent.
 */
package com.solvilix.lib.networkexperience

/**
 * Immutable request-time facts from which events are built.
 */
class EventContext private constructor(
    private val timestampMillis: Long,
    private val app: NetworkExperienceConfig2,
    val device: NetworkEventDevice,
    private val configVersion: String,
    private val feedbackContextId: String,
) {
    /**
     * Any exception from the trial NetworkEvent creation propagates out of create, so an invalid
     * set of fields never yields an EventContext.
     */
    internal class EventContextFactory {
        fun create(
            timestampMillis: Long,
            app: NetworkExperienceConfig2,
            device: NetworkEventDevice,
            configVersion: String,
            feedbackContextId: String,
        ): EventContext = EventContext(
            timestampMillis = timestampMillis,
            app = app,
            device = device,
            configVersion = configVersion,
            feedbackContextId = feedbackContextId,
        ).apply {
            // Building an event with a placeholder id rejects invalid inputs up front.
            NetworkEvent.factory.create(
                "00000000-0000-4000-8000-000000000000",
                timestampMillis,
                app,
                device,
                configVersion,
                feedbackContextId,
            )
        }
    }

    /**
     * Passes the same five stored values, in the same order as the factory's check, with the
     * caller's id in place of the placeholder.
     */
    fun buildEvent(eventId: String): NetworkEvent =
        NetworkEvent.factory.create(
            eventId,
            timestampMillis,
            app,
            device,
            configVersion,
            feedbackContextId,
        )

    companion object {
        val factory = EventContextFactory()
    }
}
