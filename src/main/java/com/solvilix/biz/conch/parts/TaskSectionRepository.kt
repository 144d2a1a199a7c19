/*
 * Implements SectionRepository by delegating each fetch to TaskApiService; create builds one from
 * the service ApiServiceHolder supplies for a Context, and @JvmStatic lets Java call it without
 * Companion.
 */
package com.solvilix.biz.conch.parts

import android.content.Context
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.model.Section
import services.ApiServiceHolder
import kotlin.jvm.JvmStatic

class TaskSectionRepository(private val service: TaskApiService) : SectionRepository {
    override suspend fun fetchSection(sectionId: String): Section = service.fetchSection(sectionId)

    companion object {
        @JvmStatic fun create(context: Context): SectionRepository =
            TaskSectionRepository(ApiServiceHolder.taskApiService(context))
    }
}
