package com.solvilix.bay.biz.words.v2.walkman

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.walkman.nice.NiceListenEnterActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The listening entry (the web page's and the home's "listen" route) against the stand-in server: user "tester", book b1. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class ListenEnterScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun theLauncherOpensTheEntryForTheCurrentBookWhichShowsItsModes() {
        // The web page's listen link hands its activity to the launcher.
        val web = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The plain activity stands in for the web page; the test checks only the activity that
        // the launcher starts from it.
        launchFromIndexForTp(web)
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity call below
        // can still take it.
        waitFor { shadowOf(web).peekNextStartedActivity() != null }
        val started = shadowOf(web).nextStartedActivity
        assertNotNull(started)
        assertEquals(NiceListenEnterActivity::class.java.name, started.component!!.className)

        // The screen is built from the captured intent itself, so it receives whatever extras the
        // launcher put into it.
        val screen = Robolectric.buildActivity(NiceListenEnterActivity::class.java, started).setup().get()
        val mode = screen.findViewById<View>(WalkmanViewIds.cv_listen_mode)
        // The selected text being filled in is the sign used here that the current book's modes
        // have loaded.
        waitFor { screen.findViewById<TextView>(WalkmanViewIds.tv_scape_selected).text.isNotEmpty() }

        assertEquals(View.GONE, screen.findViewById<View>(WalkmanViewIds.ll_no_book).visibility)
        assertEquals(View.VISIBLE, mode.visibility)
        assertTrue(screen.findViewById<TextView>(WalkmanViewIds.tv_scape_selected).text.isNotEmpty())
    }
}
