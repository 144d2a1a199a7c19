/*
 * Immutable week span as start and end date strings plus a list of LearningDay objects.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class UserWeekLearning(
    val startDate: String,
    val endDate: String,
    val objects: List<LearningDay>,
    val todayIndex: Int
) {
    /**
     * todayIndex is never checked against objects, so it may fall outside that list.
     */
    init {
        MethodTrace.enter(9959)
        MethodTrace.exit(9959)
    }
}
