/*
 * Model pairing an id with audio URLs and listening text ids; each field defaults to an empty
 * string or an empty list.
 */
package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class ListenSection(
    val id: String = "",
    val audioUrls: List<String> = emptyList(),
    val listeningTextIds:List<String> = emptyList()
) : Model() {
    init {
        MethodTrace.enter(5206)
        MethodTrace.exit(5206)
    }
}
