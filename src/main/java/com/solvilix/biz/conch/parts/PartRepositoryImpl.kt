/*
 * Implements PartRepository by forwarding both calls to a TaskApiService; the companion's create
 * gets that service from ApiServiceHolder for a Context.
 */
package com.solvilix.biz.conch.parts

import android.content.Context
import services.ApiServiceHolder
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.model.Section

class PartRepositoryImpl(
    private val service: TaskApiService,
) : PartRepository {

    override suspend fun submitScore(
        courseId: String,
        taskId: String,
        phoneRecogCount: Int,
        wordListeningCount: Int,
    ) {
        // phoneRecogCount is sent under the key phone_recog and wordListeningCount under
        // word_listening, so callers must pass the two counts in this order.
        service.submitScore(
            courseId = courseId,
            taskId = taskId,
            params = mapOf("phone_recog" to phoneRecogCount, "word_listening" to wordListeningCount),
        )
    }

    override suspend fun fetchSection(sectionId: String): Section = service.fetchSection(sectionId)

    companion object {
        @JvmStatic
        fun create(context: Context): PartRepository =
            PartRepositoryImpl(ApiServiceHolder.taskApiService(context))
    }
}
