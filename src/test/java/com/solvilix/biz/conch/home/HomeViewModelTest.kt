/*
 * Checks how HomeViewModel turns course clicks into navigation events. FakeRepository owns only
 * course "qgpic" through fetchAllCourses, answers every tryReceiveCourse with a fixed
 * CourseAccess, and records the ids it was asked about. clicks() collects events on a main scope,
 * loads the courses, then clicks each id, idling the Robolectric main looper after each step so
 * queued coroutines run.
 */
package com.solvilix.biz.conch.home

import android.os.Looper
import com.solvilix.biz.conch.api.model.PlanCourse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    private class FakeRepository(private val access: CourseAccess) : HomeRepository {
        /**
         * Lets a test show whether any access check was made at all.
         */
        val receiveChecks = mutableListOf<String>()
        override suspend fun tryReceiveCourse(courseId: String): CourseAccess {
            receiveChecks += courseId
            return access
        }
        override suspend fun fetchCurrentUserId(): String? = null
        override suspend fun fetchAllCourses(): List<PlanCourse> = listOf(PlanCourse(id = "qgpic"))
    }

    private fun clicks(repo: FakeRepository, vararg courseIds: String): List<HomeNavigationEvent> {
        val vm = HomeViewModel(repo)
        val events = mutableListOf<HomeNavigationEvent>()
        val scope = MainScope()
        scope.launch { vm.events.collect { events += it } }
        vm.fetchCourses()
        // Idling here lets the owned courses load first, so a later click on "qgpic" is seen as
        // owned.
        shadowOf(Looper.getMainLooper()).idle()
        courseIds.forEach { vm.onCourseClick(it); shadowOf(Looper.getMainLooper()).idle() }
        // Cancelling stops the collector so it does not outlive the call.
        scope.cancel()
        return events
    }

    @Test
    fun anOwnedCourseOpensItsTaskListWithoutAnAccessCheck() {
        val repo = FakeRepository(CourseAccess.Denied)
        // Access is Denied here, yet the owned course still opens and no check is recorded.
        assertEquals(listOf(HomeNavigationEvent.GoTaskList("qgpic")), clicks(repo, "qgpic"))
        assertEquals(emptyList<String>(), repo.receiveChecks)
    }

    @Test
    fun anotherCourseIsOpenedOnlyWhenAccessIsGranted() {
        assertEquals(listOf(HomeNavigationEvent.GoTaskList("nbtoz")), clicks(FakeRepository(CourseAccess.Granted), "nbtoz"))
        assertEquals(listOf(HomeNavigationEvent.CourseNotOwned), clicks(FakeRepository(CourseAccess.Denied), "nbtoz"))
        // An Error result leads to the same event as Denied.
        assertEquals(listOf(HomeNavigationEvent.CourseNotOwned), clicks(FakeRepository(CourseAccess.Error(IllegalStateException())), "nbtoz"))
    }
}
