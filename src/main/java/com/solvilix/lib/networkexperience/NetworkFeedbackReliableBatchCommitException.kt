/*
 * Closed set of argument errors for committing a reliable feedback batch: a binding plan that
 * doesn't match the frozen feedback, or a promotion payload outside bounds. Each error is built
 * only through create().
 */
package com.solvilix.lib.networkexperience

sealed class NetworkFeedbackReliableBatchCommitException private constructor(
    message: String,
) : IllegalArgumentException(message) {
    class InvalidBindingPlan private constructor() : NetworkFeedbackReliableBatchCommitException("binding plan does not match the frozen feedback") {
        companion object { fun create() = InvalidBindingPlan() }
    }
    class InvalidPromotionPayload private constructor() : NetworkFeedbackReliableBatchCommitException("promotion payload is outside Contract v1 bounds") {
        companion object { fun create() = InvalidPromotionPayload() }
    }
}
