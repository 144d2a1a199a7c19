/*
 * Checks how CourseLevel.fromCourseId maps course ids to levels, with FIRST for an unknown or null
 * id, and which parts each level lists in order.
 */
package com.solvilix.biz.conch.common

import org.junit.Assert.assertEquals
import org.junit.Test

class CourseLevelTest {

    @Test
    fun courseIdsPickTheLevelAndUnknownOnesFallBackToFirst() {
        assertEquals(CourseLevel.HIGH, CourseLevel.fromCourseId("nbtoz"))
        assertEquals(CourseLevel.MIDDLE, CourseLevel.fromCourseId("ftgrq"))
        assertEquals(CourseLevel.FIRST, CourseLevel.fromCourseId("other"))
        assertEquals(CourseLevel.FIRST, CourseLevel.fromCourseId(null))
    }

    @Test
    fun onlyTheHighCourseListensBeforeTheVocabulary() {
        assertEquals("泛听全文", CourseLevel.HIGH.parts[0].name)
        assertEquals("词汇训练", CourseLevel.HIGH.parts[1].name)
        assertEquals("词汇热身", CourseLevel.FIRST.parts[0].name)
        // FIRST and MIDDLE share one parts list, while HIGH starts with a different first part.
        assertEquals(CourseLevel.FIRST.parts, CourseLevel.MIDDLE.parts)
    }
}
