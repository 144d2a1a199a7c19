/*
 * Result of a course access request: granted, denied, or an error.
 */
package com.solvilix.biz.conch.home

sealed class CourseAccess {
    object Granted : CourseAccess()
    object Denied : CourseAccess()
    data class Error(val cause: Throwable) : CourseAccess()
}
