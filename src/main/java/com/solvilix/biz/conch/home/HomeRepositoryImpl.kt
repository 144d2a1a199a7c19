/*
 * Backs the home screen by calling the task and user API services. Course access is decided by two
 * membership lookups, and each lookup's failure is caught on its own. The course list and the
 * current user id each come from a single call. The companion's create builds an instance from
 * services that ApiServiceHolder supplies for a Context.
 */
package com.solvilix.biz.conch.home

import android.content.Context
import android.util.Log
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.UserApiService
import com.solvilix.biz.conch.api.model.PlanCourse
import com.solvilix.biz.conch.api.model.PlanetVip
import com.solvilix.biz.conch.api.model.SchoolMemberInfo
import services.ApiServiceHolder

class HomeRepositoryImpl(
    private val taskService: TaskApiService,
    private val userService: UserApiService,
) : HomeRepository {

    /**
     * Returns null instead of throwing when the check-in request fails, so callers need no error
     * handling of their own.
     */
    override suspend fun fetchCurrentUserId(): String? = runCatching {
        userService.fetchCheckinInfo().userId
    }.onFailure {
        Log.w("HomeRepo", "fetchCurrentUserId failed", it)
    }.getOrNull()

    override suspend fun tryReceiveCourse(courseId: String): CourseAccess {
        // The outer catch turns anything that escapes the guarded calls into CourseAccess.Error.
        try {
            val schoolMember: SchoolMemberInfo? = runCatching {
                userService.fetchSchoolMember()
            }.onFailure {
                Log.w("HomeRepo", "fetchSchoolMember failed", it)
            }.getOrNull()

            val planetVip: PlanetVip? = runCatching {
                userService.fetchListenMember()
            }.onFailure {
                Log.w("HomeRepo", "fetchListenMember failed", it)
            }.getOrNull()

            // Either membership is enough; a failed lookup counts as not a member, so if both
            // lookups fail the result is Denied rather than Error.
            val isMember = schoolMember?.isActive == true || planetVip?.isVip == true
            if (!isMember) return CourseAccess.Denied
            // A failed receive request is only logged; members are still granted access
            runCatching { userService.receiveCourse(courseId) }
                .onFailure { Log.w("HomeRepo", "receiveCourse($courseId) failed", it) }
            return CourseAccess.Granted
        } catch (e: Throwable) {
            return CourseAccess.Error(e)
        }
    }

    override suspend fun fetchAllCourses(): List<PlanCourse> {
        val body = taskService.fetchAllCourses()
        // A null objects list becomes an empty list, but a failed request throws to the caller.
        return body.objects ?: emptyList()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): HomeRepository = HomeRepositoryImpl(
            taskService = ApiServiceHolder.taskApiService(context),
            userService = ApiServiceHolder.userApiService(context),
        )
    }
}
