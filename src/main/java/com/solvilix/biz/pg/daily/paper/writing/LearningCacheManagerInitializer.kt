/*
 * Returns a new LearningCacheManager on every call and keeps no state of its own, so it can serve
 * as a factory for the activity's manager.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.biz.pg.daily.paper.writing.components.training.LearningCacheManager
import com.solvilix.lib.anr.mt.MethodTrace

internal object LearningCacheManagerInitializer : () -> LearningCacheManager {

    override fun invoke(): LearningCacheManager {
        MethodTrace.enter(6917)
        val instance = LearningCacheManager()
        MethodTrace.exit(6917)
        return instance
    }
}
