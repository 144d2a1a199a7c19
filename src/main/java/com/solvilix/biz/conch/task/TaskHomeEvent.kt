/*
 * One event, OpenTaskHome, carrying a course id and a task id.
 */
package com.solvilix.biz.conch.task

sealed class TaskHomeEvent {
    data class OpenTaskHome(val courseId: String, val taskId: String) : TaskHomeEvent()
}
