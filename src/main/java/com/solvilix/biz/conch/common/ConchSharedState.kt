package com.solvilix.biz.conch.common

/**
 * Conch 模块共享状态
 */
object ConchSharedState {
    /**
     * Process-wide mutable values; all start null and nothing here resets them.
     */
    var cachedTitle: String? = null
    var cachedSubtitle: String? = null
    var cachedIds: List<String>? = null
    var cachedImageUrl: String? = null
}
