/*
 * Checks which parts TaskPartViewModel lets the user open, based on the learning progress from its
 * repository. selections() loads the data, selects each given part index, idles the main looper,
 * and returns the actions collected. A null progress makes FakeRepository throw, as a failed load
 * would.
 */
package com.solvilix.biz.conch.task

import android.os.Looper
import com.solvilix.biz.conch.api.model.TaskLearningStatus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskPartViewModelTest {

    private class FakeRepository(private val progress: Int?) : TaskLearningRepository {
        override suspend fun fetchTaskLearningStatus(courseId: String, taskId: String): TaskLearningStatus =
            progress?.let { TaskLearningStatus(progress = it) } ?: error("offline")
    }

    private fun selections(courseId: String, progress: Int?, vararg parts: Int): List<TaskAction> {
        val vm = TaskPartViewModel(courseId, "t1", FakeRepository(progress))
        val actions = mutableListOf<TaskAction>()
        val scope = MainScope()
        scope.launch { vm.actions.collect { actions += it } }
        vm.loadData()
        parts.forEach { vm.selectPart(it) }
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        return actions
    }

    @Test
    fun partsOpenUpToTheLearnedProgressOnly() {
        // Worked numbers: with progress 2, parts 0 and 2 open but part 3 gives no action, so only
        // indices up to the progress are allowed.
        assertEquals(
            listOf(TaskAction.GoPartIndex("qgpic", "t1", 0), TaskAction.GoPartIndex("qgpic", "t1", 2)),
            selections("qgpic", 2, 0, 2, 3),
        )
    }

    @Test
    fun aFailedLoadLeavesOnlyTheFirstPartAndTheHighCourseStartsWithItsArticle() {
        // After a failed load only part 0 opens. In the high course "nbtoz", part 0 opens its
        // article, and part 1 opens normally because it is within progress 1.
        assertEquals(listOf(TaskAction.GoPartIndex("qgpic", "t1", 0)), selections("qgpic", null, 0, 1))
        assertEquals(
            listOf(TaskAction.GoHighArticle("nbtoz", "t1"), TaskAction.GoPartIndex("nbtoz", "t1", 1)),
            selections("nbtoz", 1, 0, 1),
        )
    }
}
