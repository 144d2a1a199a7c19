/*
 * Wraps NetworkFeedbackController.resetBuffer as a no-argument action that calls it on each
 * invoke.
 */
package com.solvilix.lib.networkexperience

internal class ResetBufferAction(
    private val receiver: NetworkFeedbackController,
) : () -> Unit {
    override fun invoke() {
        receiver.resetBuffer()
    }
}
