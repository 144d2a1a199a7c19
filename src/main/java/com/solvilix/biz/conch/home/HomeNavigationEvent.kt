/*
 * Home navigation outcome: open a course's task list, or report it is not owned.
 */
package com.solvilix.biz.conch.home

sealed class HomeNavigationEvent {
    data class GoTaskList(val courseId: String) : HomeNavigationEvent()
    object CourseNotOwned : HomeNavigationEvent()
}
