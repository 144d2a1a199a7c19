/*
 * Contract for a suspending fetch of the task records of one course.
 */
package com.solvilix.biz.conch.task

import com.solvilix.biz.conch.api.model.TaskRecord

interface TaskRecordRepository {

    suspend fun fetchTaskRecords(courseId: String): List<TaskRecord>
}
