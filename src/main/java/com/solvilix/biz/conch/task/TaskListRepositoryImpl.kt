/*
 * Adapts TaskApiService to TaskRecordRepository by returning the objects list of the course's
 * response. create takes the service from ApiServiceHolder for a given context.
 */
package com.solvilix.biz.conch.task

import android.content.Context
import services.ApiServiceHolder
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.model.TaskRecord

/**
 * TaskRecordRepository 的实现：通过 TaskApiService 获取任务记录。
 */
class TaskListRepositoryImpl(
    private val apiService: TaskApiService
) : TaskRecordRepository {

    override suspend fun fetchTaskRecords(courseId: String): List<TaskRecord> {
        // Any exception from the service propagates to the caller. TaskListViewModel turns it into
        // an Error state.
        return apiService.fetchTaskRecords(courseId).objects
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TaskRecordRepository {
            return TaskListRepositoryImpl(ApiServiceHolder.taskApiService(context))
        }
    }
}
