/*
 * Describes one day: its date, type and task status codes, and a user task id.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class LearningDay(val date: String, val type: Int, val taskStatus: Int, val userTaskId: String) {
    init {
        MethodTrace.enter(9700)
        MethodTrace.exit(9700)
    }
}
