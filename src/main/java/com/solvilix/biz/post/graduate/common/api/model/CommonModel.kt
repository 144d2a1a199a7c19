/*
 * Wraps optional info with an isShow flag and runs render callbacks based on it. Call ifShowAnd or
 * ifShow first; each records its outcome in value. Then orElse renders the fallback when nothing
 * was shown.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class CommonModel<T>(val isShow: Int, val info: T?) {
    // 1: shown by ifShowAnd, -1: not shown by ifShowAnd, 0: set by ifShow
    var value = 0
    fun ifShowAnd(
            enable: Boolean = true,
            render: (info: T) -> Unit
    ): CommonModel<T> = apply {
        if (enable && isShow == 1) {
            value = 1
            // An isShow of 1 requires non-null info, or the !! throws.
            render(info!!)
        } else {
            value = -1
        }
    }

    fun ifShow(render: (info: T) -> Unit): CommonModel<T> = apply {
        value = 0
        if (isShow == 1) {
            render(info!!)
        }
    }

    fun orElse(render: (info: T?) -> Unit) {
        // With value 0, isShow is rechecked, so orElse also works after ifShow or with no prior
        // call.
        if (value < 0 || value == 0 && isShow != 1) {
            render(info)
        }
    }
}
