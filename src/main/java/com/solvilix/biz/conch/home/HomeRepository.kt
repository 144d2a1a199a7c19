/*
 * Home screen data source: course access attempts, current user id, and the full course list.
 */
package com.solvilix.biz.conch.home

import com.solvilix.biz.conch.api.model.PlanCourse

interface HomeRepository {
    suspend fun tryReceiveCourse(courseId: String): CourseAccess

    suspend fun fetchCurrentUserId(): String?
    suspend fun fetchAllCourses(): List<PlanCourse>
}
