/*
 * Groups promoted request ids, promotion and binding storage ids, a count and a feedback context
 * id, and is built only through create.
 */
package com.solvilix.lib.networkexperience

import java.util.Collections

class PromotionFeedback private constructor(promotedRequestIds: List<String>, promotionStorageIds: List<String>, bindingStorageIds: List<String>, val count: Int, val feedbackContextId: String) {
    /**
     * Each list is copied and wrapped as unmodifiable. The count is stored as given and is not
     * checked against any list size.
     */
    val promotedRequestIds: List<String> = Collections.unmodifiableList(ArrayList(promotedRequestIds))

    val promotionStorageIds: List<String> = Collections.unmodifiableList(ArrayList(promotionStorageIds))

    val bindingStorageIds: List<String> = Collections.unmodifiableList(ArrayList(bindingStorageIds))

    companion object PromotionFeedbackFactory {
        fun create(promotedRequestIds: List<String>, promotionStorageIds: List<String>, bindingStorageIds: List<String>, count: Int, feedbackContextId: String): PromotionFeedback = PromotionFeedback(promotedRequestIds, promotionStorageIds, bindingStorageIds, count, feedbackContextId)
    }
}
