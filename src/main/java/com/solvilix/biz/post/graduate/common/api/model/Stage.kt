/*
 * Describes one stage by number, title, status and day count; equality compares all four fields.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 阶段信息
 */
data class Stage(
        val days: Int,
        val stage: Int,
        val status: Int,
        val title: String
) {
    init {
        MethodTrace.enter(9879)
        MethodTrace.exit(9879)
    }
}
