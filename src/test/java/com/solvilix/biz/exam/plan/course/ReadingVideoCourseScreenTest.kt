/*
 * Signs in as "tester" before each test and registers the URL router inside the test, then opens
 * ReadingVideoCourseActivity for part "p2" of "plan1". It waits until the next-part button gets
 * its text, because that text only arrives with the loaded data, and then checks the screen.
 * Clicking that button must start DownloadVideoActivity. The router is unregistered after every
 * test, so the global registry holds it only while its test runs.
 */
package com.solvilix.biz.exam.plan.course

import android.view.View
import android.widget.TextView
import app.web.UrlRouterRenderable
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.download.DownloadVideoActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The exam plan's reading video course against the stand-in server (user "tester"):
 * a finished part shows its outline and leads on to the next part through the app's links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class ReadingVideoCourseScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One router instance per test object, so the object unregistered in stop is the same one
     * registered in the test.
     */
    private val router = UrlRouterRenderable()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        // signIn returns the HTTP status, so a failed sign-in stops the test here rather than
        // showing up later as a screen that never fills.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @After
    fun stop() = UrlHandlerRegistry.unregister(router)

    @Test
    fun aFinishedPartShowsItsOutlineAndLeadsToTheNextPart() {
        // Registered before the activity is built, so link handling is in place when the screen
        // loads and when the button is clicked.
        UrlHandlerRegistry.register(router)
        val screen = Robolectric.buildActivity(ReadingVideoCourseActivity::class.java,
            ReadingVideoCourseActivity.createIntent(app, "k1", "plan1", "p2", "")).setup().get()
        val next = screen.findViewById<TextView>(R.id.next_part_btn)
        // The next-part label is filled in asynchronously, so every assertion below waits until it
        // is non-empty.
        waitFor { next.text.isNotEmpty() }
        assertEquals("阅读技巧", screen.title.toString())
        assertEquals("先读题干", screen.findViewById<TextView>(R.id.video_intro_content).text.toString())
        assertEquals("Part 3·阅读理解", next.text.toString())
        assertEquals(View.VISIBLE, next.visibility)
        // A part that is already finished shows the next-part button and hides the finish button.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.finish_video_btn).visibility)

        next.performClick()
        // nextStartedActivity takes the intent the click started, which leads to the download
        // screen.
        assertEquals(DownloadVideoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
