/*
 * Abstraction that suspends to return a Section for a given id.
 */
package com.solvilix.biz.conch.parts

import com.solvilix.biz.conch.api.model.Section

interface SectionRepository {
    suspend fun fetchSection(sectionId: String): Section
}
