/*
 * Defines the closed set of argument errors raised while planning feedback binding events:
 * duplicate or invalid UUIDs from the event ID provider, and events over the byte limit. Private
 * constructors leave create() as the only way to build each one.
 */
package com.solvilix.lib.networkexperience

sealed class NetworkFeedbackBindingPlanningException private constructor(
    message: String,
) : IllegalArgumentException(message) {
    class DuplicateEventId private constructor() : NetworkFeedbackBindingPlanningException("event ID provider returned duplicate UUIDs") {
        companion object { fun create() = DuplicateEventId() }
    }
    class EventTooLarge private constructor() : NetworkFeedbackBindingPlanningException("binding event exceeds the byte limit") {
        companion object { fun create() = EventTooLarge() }
    }
    class InvalidEventId private constructor() : NetworkFeedbackBindingPlanningException("event ID provider returned an invalid UUID") {
        companion object { fun create() = InvalidEventId() }
    }
}
