/*
 * Returns a new LearningQueueManager on every call and keeps no state of its own, so it can serve
 * as a factory for the activity's queue manager.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.biz.pg.daily.paper.writing.components.training.LearningQueueManager
import com.solvilix.lib.anr.mt.MethodTrace

internal object LearningQueueManagerInitializer : () -> LearningQueueManager {

    override fun invoke(): LearningQueueManager {
        MethodTrace.enter(6921)
        val result = LearningQueueManager()
        MethodTrace.exit(6921)
        return result
    }
}
