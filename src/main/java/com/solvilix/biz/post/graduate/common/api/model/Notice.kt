/*
 * Describes a notice by id, title, summary, content and thumbnail URLs and publish time, all as
 * strings.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class Notice(
        val id: String,
        val title: String,
        val summary: String,
        /**跳转链接*/
        val contentUrl: String,
        val thumbnailUrl: String,
        val publishedAt: String
) {
    init {
        MethodTrace.enter(9734)
        MethodTrace.exit(9734)
    }
}
