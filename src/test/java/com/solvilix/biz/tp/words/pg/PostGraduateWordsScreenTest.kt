/*
 * Drives the camp words screen against the server that StandInBackend provides. Setup puts the
 * application in the holder, initializes the components and signs in. The test then starts
 * PostGraduateWordsActivity for plan camp1 and waits for a dialog to show. It reads the book name,
 * the learn button and the tip's text, and clicks the tip's setting button; every check runs only
 * once a dialog is showing.
 */
package com.solvilix.biz.tp.words.pg

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.tp.words.pg.main.PostGraduateWordsActivity
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import component.ComponentInitializer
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
 * A postgraduate camp's words page against the stand-in server: the user's current book (3 new words a day) and
 * today's task are shown, the camp asks for 5 a day, and the tip's setting button opens the word-book desk.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class PostGraduateWordsScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signInAsTheStartRegistersTheWordsService() {
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        // signIn returns the server's HTTP status, and anything but 200 fails the setup, so no
        // test runs signed out.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun theCampsPageShowsTheBookAndTodaysTaskAndAsksForTheCampsDailyWords() {
        val screen = Robolectric.buildActivity(PostGraduateWordsActivity::class.java,
            Intent(app, PostGraduateWordsActivity::class.java).putExtra("key_data_plan_id", "camp1")).setup().get()
        // waitFor keeps checking until the most recently created dialog is showing; the checks
        // below read that tip dialog and the screen behind it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertEquals("Sample Book", screen.findViewById<TextView>(R.id.word_book_tv_book_name).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.pg_words_task_btn_learn).visibility)
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip.findViewById<TextView>(R.id.pg_word_tip_tv_dialog_tip).text.toString().contains("设置为5"))

        tip.findViewById<View>(R.id.pg_word_tip_btn_go_setting).performClick()
        // The click does not open the desk: the shadow only records the started intent, and the
        // test compares its target class.
        assertEquals(MyWordBookV2Activity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
