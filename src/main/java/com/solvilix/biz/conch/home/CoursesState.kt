/*
 * Course list load state: loading, loaded with its courses, or failed with a cause.
 */
package com.solvilix.biz.conch.home

import com.solvilix.biz.conch.api.model.PlanCourse

sealed class CoursesState {
    object Loading : CoursesState()
    data class Success(val courses: List<PlanCourse>) : CoursesState()
    data class Error(val cause: Throwable) : CoursesState()
}
