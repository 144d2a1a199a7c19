/*
 * Implements TaskLearningRepository by passing each learning-status request straight to a
 * TaskApiService; the static factory takes that service from ApiServiceHolder for a given Context.
 */
package com.solvilix.biz.conch.task

import android.content.Context
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.model.TaskLearningStatus
import services.ApiServiceHolder
import kotlin.jvm.JvmStatic

class TaskRepositoryImpl(private val service: TaskApiService) :
    TaskLearningRepository {
    companion object {
        @JvmStatic
        fun create(context: Context): TaskLearningRepository {
            return TaskRepositoryImpl(ApiServiceHolder.taskApiService(context))
        }
    }

    /**
     * No caching or error handling here, so any exception from fetchLearningInfo reaches the
     * caller.
     */
    override suspend fun fetchTaskLearningStatus(courseId: String, taskId: String): TaskLearningStatus {
        return service.fetchLearningInfo(courseId, taskId)
    }
}
