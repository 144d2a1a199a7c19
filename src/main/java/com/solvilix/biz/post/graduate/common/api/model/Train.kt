/*
 * Immutable value of icon URL, id, jump URL, integer status and title; status values go unchecked.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class Train(val iconUrl: String, val trainId: String, val jumpUrl: String, val status: Int, val title: String) {
    init {
        MethodTrace.enter(9922)
        MethodTrace.exit(9922)
    }
}
