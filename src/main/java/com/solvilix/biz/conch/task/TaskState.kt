/*
 * Three task states: loading, an integer progress value, or a failure with its cause.
 */
package com.solvilix.biz.conch.task

sealed class TaskState {
    object Loading : TaskState()

    data class Progress(val progress: Int) : TaskState()

    data class Error(val cause: Throwable) : TaskState()
}
