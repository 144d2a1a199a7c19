/*
 * Navigation targets; GoNext carries course, task, part index and the isHigh flag.
 */
package com.solvilix.biz.conch.parts

sealed class PartNavigation {
    data class GoNext(
        val courseId: String,
        val taskId: String,
        val partIndex: Int,
        val isHigh: Boolean
    ) : PartNavigation()
}
