/*
 * Holds one answer choice string and a mutable user result, starting at -1.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import com.solvilix.lib.anr.mt.MethodTrace

data class Answer(val choice: String, var userResult: Int = -1) {
    init {
        MethodTrace.enter(7860)
        MethodTrace.exit(7860)
    }
    /**
     * -1: initial
     */
}
