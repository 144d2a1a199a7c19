/*
 * Signs in and registers the extra services in the component registry before each test. It then
 * opens VideoAnalysisActivity for level 4 and waits for the rows to load. After checking the title
 * and the row count, it clicks the second row and waits for the started intent. It decodes the
 * intent's guidance-course JSON and checks its title, its single video URL and its intro.
 */
package com.solvilix.biz.exam.plan.paper

import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.Model
import com.solvilix.biz.course.guidance.GuidanceCourseActivity
import com.solvilix.biz.course.sdk.model.VModelGuidanceCourse
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.paper.video.VideoAnalysisActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import extraservice.ExtraServiceRegistrar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl

/**
 * The CET paper video list against the stand-in server (user "tester"; level 4 has two courses, level 6 one):
 * a row opens its video in the guidance course player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class VideoAnalysisScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        // Done in setup, before sign-in and before any screen is built.
        ExtraServiceRegistrar().register(ComponentRegistryImpl.getInstance())
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun theLevelsVideosAreListedAndARowOpensItsVideoInTheCoursePlayer() {
        val screen = Robolectric.buildActivity(VideoAnalysisActivity::class.java,
            VideoAnalysisActivity.createIntent(app, "四级真题视频", 4)).setup().get()
        val rows = screen.findViewById<ViewGroup>(R.id.video_analysis_view_root)
        // Rows are added only once the list has loaded, so the checks wait for the first child.
        waitFor { rows.childCount > 0 }
        assertEquals("四级真题视频", screen.title.toString())
        assertEquals(2, rows.childCount)
        // Index 1 is the second of the two rows; it is the one clicked below.
        assertEquals("听力解析", rows.getChildAt(1).findViewById<TextView>(R.id.tv_video_title).text.toString())

        rows.getChildAt(1).performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity on the next
        // line can still take it.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(GuidanceCourseActivity::class.java.name, opened.component?.className)
        // The course travels as JSON under "key_data_guidance_course", and Model.fromJson turns it
        // back into a VModelGuidanceCourse.
        val course = Model.fromJson(opened.getStringExtra("key_data_guidance_course"), VModelGuidanceCourse::class.java)
        assertEquals("听力解析", course.title)
        // single() fails unless the course carries exactly one video URL.
        assertEquals("https://video.example/v2.mp4", course.videoUrls.single())
        assertEquals("长对话", course.introInfo)
    }
}
