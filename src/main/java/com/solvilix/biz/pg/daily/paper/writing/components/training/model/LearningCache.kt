/*
 * Holds a fixed list of OriginalIdInfo entries alongside a mutable queue-ids string and mutable
 * integer stage.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import com.solvilix.lib.anr.mt.MethodTrace

data class LearningCache(
    val originalIdsInfo: List<OriginalIdInfo>,
    var currentQueueIds: String,
    var stage: Int
){
    init {
        MethodTrace.enter(7898)
        MethodTrace.exit(7898)
    }
}
