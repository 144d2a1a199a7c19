/*
 * Signs in as "tester" before each test, marks the course evaluation as already submitted, opens
 * the video course screen and waits for the outline rows. It then presses finish study, confirms
 * the dialog and checks which web page the screen starts. The evaluation record must exist before
 * the activity is built, since the screen reads it when finish is pressed.
 */
package com.solvilix.biz.post.graduate.course

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.channel.ChannelUtils
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.course.data.evaluation.EvaluationRecords
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The postgraduate video course against the stand-in server (user "tester"): its
 * outline, and a finished, rated course that offers its next part.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class VideoCourseScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        // A status other than 200 stops the test here, before any screen is built.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun aFinishedRatedCourseShowsItsOutlineAndOffersTheNextPart() {
        // The key is the app channel followed by "_c1_pg_course_evaluation", so it matches the
        // "c1" course id given to the screen below; a different id would leave the course unrated.
        EvaluationRecords.markSubmitted(app, "${ChannelUtils.getChannel(app)}_c1_pg_course_evaluation")
        val screen = Robolectric.buildActivity(VideoCourseActivity::class.java,
            VideoCourseActivity.createIntent(app, "c1", "t2", "p1")).setup().get()
        val outlines = screen.findViewById<ViewGroup>(R.id.video_course_container_outlines)
        // The outline arrives from the server after setup, so the checks wait for the first row
        // instead of reading the container right away.
        waitFor { outlines.childCount > 0 }
        assertEquals("长难句", screen.title.toString())
        assertEquals(2, outlines.childCount)
        assertEquals("再拆从句", outlines.getChildAt(1).findViewById<TextView>(R.id.outline_tv_content).text.toString())

        screen.findViewById<android.view.View>(R.id.video_course_btn_finish_study).performClick()
        // The cast throws ClassCastException if the latest dialog is not an AlertDialog, failing
        // the test before the button is looked up.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper's pending tasks lets the confirm handler start the next page and
        // finish the screen before both are checked.
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals("https://web.example/postgraduate/part/next", page.getStringExtra(WebIntentBuilder.EXTRA_URL))
        assertTrue(screen.isFinishing)
    }
}
