/*
 * Navigation requests as a sealed hierarchy, with None meaning no pending event. OpenRelisten's
 * section id may be null.
 */
package com.solvilix.biz.conch.task

import com.solvilix.biz.conch.api.model.Task

sealed class TaskNavEvent {
    object None : TaskNavEvent()
    data class OpenDetail(val courseId: String, val taskId: String, val task: Task) : TaskNavEvent()
    data class OpenChallenge(val courseId: String, val taskId: String) : TaskNavEvent()
    data class OpenRelisten(val courseId: String, val taskId: String, val sectionId: String?) : TaskNavEvent()
    data class OpenChallengeResult(val courseId: String, val taskId: String) : TaskNavEvent()

    /**
     * Internal, so it is visible only within this module. It identifies the task by index instead
     * of by task id.
     */
    internal data class OpenMaterial(
        val courseId: String,
        val taskIndex: Int,
    ) : TaskNavEvent()
}
