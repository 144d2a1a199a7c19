/*
 * Pairs a review status code with its jump URL; init only records a trace enter and exit.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 复习状态及跳转地址
 */
data class ReviewInfo(
    val jumpUrl: String,
    val reviewStatus: Int
) {
    init {
        MethodTrace.enter(9829)
        MethodTrace.exit(9829)
    }
}
