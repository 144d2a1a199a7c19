/*
 * Holds an id, a mutable status defaulting to -1, and a nullable notGraspedIdxs string defaulting
 * to empty.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import com.solvilix.lib.anr.mt.MethodTrace

data class OriginalIdInfo(
    val id: String,
    var status: Int = -1,
    var notGraspedIdxs: String? = ""
){
    init {
        MethodTrace.enter(7912)
        MethodTrace.exit(7912)
    }
}
