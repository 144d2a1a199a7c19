/*
 * Wraps a single jump URL; construction emits one paired trace call.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class MiniInfo(val jumpUrl: String) {
    init {
        MethodTrace.enter(9711)
        MethodTrace.exit(9711)
    }
}
