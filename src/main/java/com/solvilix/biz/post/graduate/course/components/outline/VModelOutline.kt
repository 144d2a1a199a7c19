/*
 * An outline entry whose content and title both default to empty, with traced construction.
 */
package com.solvilix.biz.post.graduate.course.components.outline

import com.solvilix.lib.anr.mt.MethodTrace

data class VModelOutline(
    val content: String = "",
    val title: String = ""
) {
    init {
        MethodTrace.enter(10195)
        MethodTrace.exit(10195)
    }
}
