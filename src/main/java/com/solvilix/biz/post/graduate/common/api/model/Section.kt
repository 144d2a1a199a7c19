/*
 * Groups TargetItem entries under an int type; Section(type = 1) gets an empty, non-null item
 * list.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class Section(val type: Int, val items: List<TargetItem> = emptyList()) {
    init {
        MethodTrace.enter(9839)
        MethodTrace.exit(9839)
    }
}
