/*
 * Opens a guidance course through the GuidanceCourseRouter service and checks its evaluation
 * prompt on back. The test gives AndroidAppHolder the application and registers
 * ExtraServiceRegistrar's services, so ServiceLocator can return the router. The first back press
 * shows the evaluation dialog and keeps the activity open. The second records the evaluation under
 * the course's uniqueId and finishes.
 */
package com.solvilix.biz.course.guidance

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.lib.service.ServiceLocator
import com.solvilix.biz.course.data.evaluation.EvaluationRecords
import com.solvilix.biz.course.sdk.GuidanceCourseRouter
import com.solvilix.biz.course.sdk.model.VModelGuidanceCourse
import extraservice.ExtraServiceRegistrar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import registry.ComponentRegistryImpl

@RunWith(RobolectricTestRunner::class)
class GuidanceCourseScreenTest {

    @Test
    fun theRoutersCourseAsksForItsEvaluationOnceOnBackAndRecordsIt() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        ExtraServiceRegistrar().register(ComponentRegistryImpl.getInstance())
        val course = VModelGuidanceCourse().apply {
            title = "入学考视频课程"
            videoUrls = arrayOf("https://video.example/course.mp4")
            introInfo = "课程简介"
            evaluation = VModelGuidanceCourse.Evaluation().apply {
                uniqueId = "course-1"
                title = "这节课你感觉怎么样？"
                selectionTitles = arrayOf("1", "2", "3", "4", "5")
            }
        }
        // The router builds the intent from the course model, and the screen then takes its title
        // from it.
        val intent = ServiceLocator.getInstance().getService(GuidanceCourseRouter::class.java).createIntent(context, course)
        val activity = Robolectric.buildActivity(GuidanceCourseActivity::class.java, intent).setup().get()
        assertEquals("入学考视频课程", activity.title.toString())

        // The first back press shows the dialog instead of finishing.
        activity.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)

        // The second back press marks "course-1" as submitted and lets the activity finish.
        activity.onBackPressed()
        assertTrue(EvaluationRecords.isSubmitted(activity, "course-1"))
        assertTrue(activity.isFinishing)
    }
}
