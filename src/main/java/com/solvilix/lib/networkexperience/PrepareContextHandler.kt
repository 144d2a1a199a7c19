/*
 * Adapts NetworkFeedbackController.prepare into a function from trigger context to preparation
 * result, returning the controller's result unchanged.
 */
package com.solvilix.lib.networkexperience

internal class PrepareContextHandler(
    private val receiver: NetworkFeedbackController,
) : (NetworkFeedbackTriggerContext) -> NetworkFeedbackPreparationResult {
    override fun invoke(context: NetworkFeedbackTriggerContext): NetworkFeedbackPreparationResult = receiver.prepare(context)
}
