/*
 * Wraps a list of Paper objects in a Model, with an empty list as the default.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class PaperListWrapper(val objects: List<Paper> = emptyList()) : Model() {
    init {
        MethodTrace.enter(5285)
        MethodTrace.exit(5285)
    }
}
