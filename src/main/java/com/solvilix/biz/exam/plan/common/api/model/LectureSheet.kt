/*
 * Model holding a title and a list of URLs; when a field is absent it defaults to an empty string
 * or an empty list.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class LectureSheet(
    val title: String = "",
    val urls: List<String> = emptyList()
) : Model() {
    init {
        MethodTrace.enter(5183)
        MethodTrace.exit(5183)
    }
}
