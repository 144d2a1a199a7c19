/*
 * Immutable value of a title and three URL strings; data class equality compares all four.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class TargetItem(val title: String, val jumpUrl: String, val iconUrl: String, val rightIconUrl: String) {
    init {
        MethodTrace.enter(9907)
        MethodTrace.exit(9907)
    }
}
