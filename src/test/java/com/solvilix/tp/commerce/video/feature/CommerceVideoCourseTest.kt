package com.solvilix.tp.commerce.video.feature

import android.widget.TextView
import app.web.UrlRouter
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A public class's video link, as a web page hands it to the router, opens the video screen, which shows the course
 * card that the stand-in server holds for the link's resource.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class CommerceVideoCourseTest {

    @Test
    fun theLinkOpensTheVideoWithItsCourseCard() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        assertTrue(UrlRouter.handleUrl(app, "solvilix.native.app://tp/public_course/video?resource_id=res-1"))
        val screen = Robolectric.buildActivity(CommerceVideoActivity::class.java,
            shadowOf(app).nextStartedActivity).setup().get()
        val title = screen.findViewById<TextView>(R.id.info_title)
        waitFor { title.text.isNotEmpty() }
        assertEquals("考研英语公开课", title.text.toString())
        assertEquals("一节课讲清阅读的出题思路。",
            screen.findViewById<TextView>(R.id.info_description).text.toString())
    }
}
