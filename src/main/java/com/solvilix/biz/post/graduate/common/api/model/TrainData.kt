/*
 * Immutable value grouping paperWords, its count, a list of Part items, and several URL strings.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class TrainData(
    val id: String,
    val paperWords: String,
    val parts: List<Part>,
    val pdfUrl: String,
    val title: String,
    val url: String,
    val paperWordsCount: Int,
    val iconUrl: String
) {
    /**
     * paperWordsCount is stored as passed, never derived from paperWords here.
     */
    init {
        MethodTrace.enter(9941)
        MethodTrace.exit(9941)
    }
}
