/*
 * Three load states: Loading, Error holding the thrown cause, and Success holding the task plus a
 * consolidation that may be null.
 */
package com.solvilix.biz.conch.task

sealed class TaskDetailState {
    object Loading : TaskDetailState()
    data class Error(val cause: Throwable) : TaskDetailState()
    data class Success(val task: com.solvilix.biz.conch.api.model.Task, val consolidation: com.solvilix.biz.conch.api.model.UserConsolidation?) : TaskDetailState()
}
