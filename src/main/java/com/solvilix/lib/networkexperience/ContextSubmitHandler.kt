/*
 * Wraps FeedbackContextScheduler.prepare as a String-taking function, passing each event ID
 * straight through.
 */
package com.solvilix.lib.networkexperience

internal class ContextSubmitHandler(
    private val receiver: FeedbackContextScheduler,
) : (String) -> Unit {
    override fun invoke(eventId: String) {
        receiver.prepare(eventId)
    }
}
