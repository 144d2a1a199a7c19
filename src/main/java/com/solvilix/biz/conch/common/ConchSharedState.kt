/*
 * Process-wide mutable course, task, section and user ids, all starting as null.
 */
package com.solvilix.biz.conch.common

/**
 * Conch 模块共享状态
 */
object ConchSharedState {
    var cachedCourseId: String? = null
    var cachedTaskId: String? = null
    var cachedSectionIds: List<String>? = null
    var cachedUserId: String? = null
}
