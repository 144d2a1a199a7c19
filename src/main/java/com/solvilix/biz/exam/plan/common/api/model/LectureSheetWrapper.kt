/*
 * Wraps a list of LectureSheet entries as a Model; when absent, the list defaults to empty.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class LectureSheetWrapper(
    val objects: List<LectureSheet> = emptyList()
) : Model() {
    init {
        MethodTrace.enter(5194)
        MethodTrace.exit(5194)
    }
}
