/*
 * Carries one fixed text as a span and is open for subclassing. Construction and each read of text
 * are bracketed in a trace.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow.model

import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 文本类型
 */
open class HollowTextSpan(text: String) : ISpan {
    init {
        MethodTrace.enter(7359)
    }

    val text: String = text
        get() {
            MethodTrace.enter(7358)
            val value = field
            MethodTrace.exit(7358)
            return value
        }

    init {
        MethodTrace.exit(7359)
    }
}
