/*
 * Three list load states. Error keeps its cause private, so outside code cannot read it directly.
 */
package com.solvilix.biz.conch.task

import com.solvilix.biz.conch.api.model.TaskRecord

sealed class TaskListState {
    object Loading : TaskListState()
    data class Error(private val cause: Throwable) : TaskListState()
    data class Success(val tasks: List<TaskRecord>) : TaskListState()
}
