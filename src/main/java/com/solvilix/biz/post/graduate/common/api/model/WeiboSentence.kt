/*
 * Immutable sentence record with its source, an empty default jumpUrl and tags, and traced
 * construction.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class WeiboSentence(
    val sentence: String,
    val source: String,
    val jumpUrl: String = "",
    val tags: List<String>? = listOf()
) {
    init {
        MethodTrace.enter(9973)
        MethodTrace.exit(9973)
    }
}
