/*
 * Pairs a jump URL with an integer part type; construction is traced.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class NextPartInfo(val jumpUrl: String, val part_type: Int) {
    init {
        MethodTrace.enter(9720)
        MethodTrace.exit(9720)
    }
}
