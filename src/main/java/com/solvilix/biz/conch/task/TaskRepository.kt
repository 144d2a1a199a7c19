/*
 * Suspending data contract for one task, addressed by course and task id.
 */
package com.solvilix.biz.conch.task

import com.solvilix.biz.conch.api.model.Consolidation
import com.solvilix.biz.conch.api.model.Task
import com.solvilix.biz.conch.api.model.TaskLearnStatus

interface TaskRepository {

    /**
     * Nullable, unlike the other two results, so callers must handle a missing status.
     */
    suspend fun fetchTaskLearnStatus(courseId: String, taskId: String): TaskLearnStatus?

    suspend fun fetchChallengeDetail(courseId: String, taskId: String): Consolidation

    suspend fun fetchTask(courseId: String, taskId: String): Task
}
