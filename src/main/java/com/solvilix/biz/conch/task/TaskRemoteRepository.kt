/*
 * Implements TaskRepository by forwarding each call straight to a TaskApiService with the same
 * course and task ids, with no caching or mapping. The create factory obtains the service from
 * ApiServiceHolder using a Context and returns only the interface type.
 */
package com.solvilix.biz.conch.task

import android.content.Context
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.model.Consolidation
import com.solvilix.biz.conch.api.model.Task
import com.solvilix.biz.conch.api.model.TaskLearnStatus
import services.ApiServiceHolder
import kotlin.jvm.JvmStatic

internal class TaskRemoteRepository(
    private val service: TaskApiService
) : TaskRepository {

    companion object {

        /**
         * Lets Java callers call TaskRemoteRepository.create directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun create(context: Context): TaskRepository {
            return TaskRemoteRepository(
                ApiServiceHolder.taskApiService(context)
            )
        }
    }

    /**
     * Delegates to fetchTaskChallengeInfo, and any null result passes through unchanged.
     */
    override suspend fun fetchTaskLearnStatus(courseId: String, taskId: String): TaskLearnStatus? {
        return service.fetchTaskChallengeInfo(courseId, taskId)
    }

    override suspend fun fetchChallengeDetail(courseId: String, taskId: String): Consolidation {
        return service.fetchChallengeDetail(courseId, taskId)
    }

    override suspend fun fetchTask(courseId: String, taskId: String): Task {
        return service.fetchTask(courseId, taskId)
    }
}
