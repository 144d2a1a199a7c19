/*
 * Checks LectureSheetActivity's list of "plan1" sheets and its toolbar, signing in to
 * StandInBackend before each test. Rows load asynchronously, so the test waits until the root has
 * children before counting them.
 */
package com.solvilix.biz.exam.plan

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.exam.plan.lecture.LectureSheetActivity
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

/**
 * The lecture-sheet screen against the stand-in server (user "tester"; plan1 has two sheets, the first with two links).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LectureSheetScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // AndroidAppHolder gets the application before sign-in.
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun thePlansSheetsAreListedOneRowPerLinkAndARowOpensItsLink() {
        val screen = Robolectric.buildActivity(LectureSheetActivity::class.java,
            LectureSheetActivity.createIntent(app, "plan1")).setup().get()
        val rows = screen.findViewById<ViewGroup>(R.id.lecture_sheets_view_root)
        waitFor { rows.childCount != 0 }
        // Three rows for two sheets, the first with two links, gives one row per link. Row 1 is
        // the first sheet's second link, titled with "(2)".
        assertEquals(3, rows.childCount)
        assertEquals("阅读讲义 (2)", rows.getChildAt(1).findViewById<TextView>(R.id.tv_sheet_title).text.toString())
        assertEquals("写作模板", rows.getChildAt(2).findViewById<TextView>(R.id.tv_sheet_title).text.toString())

        // Clicking that row starts the web screen with its link in EXTRA_URL.
        rows.getChildAt(1).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("https://web.example/b.pdf", opened.getStringExtra(WebIntentBuilder.EXTRA_URL))
    }

    @Test
    fun theToolbarThatItsGetToolbarGivesIsTheActionBarWithTheTitleAndABackArrow() {
        val screen = Robolectric.buildActivity(LectureSheetActivity::class.java,
            LectureSheetActivity.createIntent(app, "plan1")).setup().get()
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar_white)
        // Both the action bar and the Toolbar show the same title, so the Toolbar is the one
        // serving as the action bar.
        assertEquals("讲义资料", screen.supportActionBar!!.title)
        assertEquals("讲义资料", toolbar.title)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(screen.isFinishing)
    }
}
