/*
 * Declares the contract for loading a Section by id and for submitting two score counts for a
 * course task.
 */
package com.solvilix.biz.conch.parts

import com.solvilix.biz.conch.api.model.Section

interface PartRepository {
    suspend fun fetchSection(sectionId: String): Section
    suspend fun submitScore(courseId: String, taskId: String, phoneRecogCount: Int, wordListeningCount: Int)
}
