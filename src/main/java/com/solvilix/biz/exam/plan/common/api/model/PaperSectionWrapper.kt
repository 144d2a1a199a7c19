/*
 * Wraps a list of PaperSection objects in a Model, with an empty list as the default.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class PaperSectionWrapper(val objects: List<PaperSection> = emptyList()) : Model() {
    init {
        MethodTrace.enter(5307)
        MethodTrace.exit(5307)
    }
}
