package com.solvilix.biz.exam.plan.course

import android.view.View
import android.widget.TextView
import app.web.UrlRouterRenderable
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.download.DownloadVideoActivity
import com.solvilix.biz.LocalApi
import com.solvilix.biz.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The exam plan's reading video course against a server on this machine (the app's debug setting):
 * a finished part shows its outline and leads on to the next part through the app's links.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingVideoCourseScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val router = UrlRouterRenderable()

    private val api = LocalApi(app) { head ->
        when {
            "/skill_courses/k1/video" in head -> """{"id":"v","skill_course_id":"k1","thumbnail_url":"","title":"阅读技巧","video_id":"vid1",""" +
                """"outline":[{"title":"定位","outline_content":"先读题干"}]}"""
            "/user_skill_course_parts/jump" in head -> """{"url":"lex.native.app://tp/cet/cache","user_skill_course_part":{"id":"p3","idx":3,"title":"阅读理解"}}"""
            "/user_skill_course_parts/p2" in head -> """{"id":"p2","status":2,"steps":[],"title":"","user_id":"u","user_skill_course_id":"k1"}"""
            else -> """{"offset":0}"""
        }
    }

    @After
    fun stop() {
        UrlHandlerRegistry.unregister(router)
        api.close()
    }

    @Test
    fun aFinishedPartShowsItsOutlineAndLeadsToTheNextPart() {
        UrlHandlerRegistry.register(router)
        val screen = Robolectric.buildActivity(ReadingVideoCourseActivity::class.java,
            ReadingVideoCourseActivity.createIntent(app, "k1", "plan1", "p2", "")).setup().get()
        val next = screen.findViewById<TextView>(R.id.next_part_btn)
        waitFor { next.text.isNotEmpty() }
        assertEquals("阅读技巧", screen.title.toString())
        assertEquals("先读题干", screen.findViewById<TextView>(R.id.video_intro_content).text.toString())
        assertEquals("Part 3·阅读理解", next.text.toString())
        assertEquals(View.VISIBLE, next.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.finish_video_btn).visibility)

        next.performClick()
        assertEquals(DownloadVideoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
