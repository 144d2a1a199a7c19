/*
 * Contract for a suspending lookup of a task's learning status by course and task id.
 */
package com.solvilix.biz.conch.task

import com.solvilix.biz.conch.api.model.TaskLearningStatus

interface TaskLearningRepository {

    suspend fun fetchTaskLearningStatus(courseId: String, taskId: String): TaskLearningStatus
}
