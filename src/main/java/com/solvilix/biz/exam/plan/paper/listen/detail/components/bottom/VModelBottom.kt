/*
 * Data holder carrying one originalTextIds string, with data-class equality and copy.
 */
package com.solvilix.biz.exam.plan.paper.listen.detail.components.bottom

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class VModelBottom(
    val originalTextIds: String
) : Model() {
    init {
        MethodTrace.enter(6192)
        MethodTrace.exit(6192)
    }
}
