/*
 * Opens MyWordBookV2Activity with a plain intent after signing in on the StandInBackend server and
 * checks what it shows. One test reads the current book's name and learnt progress once the name
 * has loaded. The other registers the base services, clicks the unit filter, builds the
 * LexiconUnitPreviewActivity that the click started and waits for its unit rows. Both take a
 * non-empty name text as the sign that the desk has its book.
 */
package com.solvilix.bay.biz.words.v2.book

import android.content.Intent
import android.view.View
import android.widget.TextView
import baseservice.BaseServiceRegistrar
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.LexiconUnitPreviewActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl

/** The word-book desk that the start's words service opens, against the stand-in server: user "tester", book b1. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class MyWordBookScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun theDeskShowsTheUsersCurrentBookAndItsProgress() {
        val screen = Robolectric.buildActivity(MyWordBookV2Activity::class.java, Intent(app, MyWordBookV2Activity::class.java))
            .setup().get()
        val name = screen.findViewById<TextView>(WordBookViewIds.tv_current_book_name)!!
        // An empty name means the book hasn't arrived yet; the progress text is read only after
        // this wait, so it reflects the same load.
        waitFor { name.text.isNotEmpty() }
        assertEquals("Sample Book", name.text.toString())
        // The progress reads as learnt over total: 2 of b1's 6 words.
        assertEquals("已学: 2/6", screen.findViewById<TextView>(WordBookViewIds.tv_task_progress)!!.text.toString())
    }

    @Test
    fun theDesksUnitButtonOpensTheCurrentBooksUnits() {
        // Registering before the desk is built puts the services into ComponentRegistryImpl's
        // shared instance before any screen code runs.
        BaseServiceRegistrar().register(ComponentRegistryImpl.getInstance()) // as the start registers it
        val desk = Robolectric.buildActivity(MyWordBookV2Activity::class.java, Intent(app, MyWordBookV2Activity::class.java))
            .setup().get()
        val name = desk.findViewById<TextView>(WordBookViewIds.tv_current_book_name)!!
        // The click waits for the name, so the desk already holds its current book when it starts
        // the preview.
        waitFor { name.text.isNotEmpty() }
        desk.findViewById<View>(WordBookViewIds.ll_filter_unit).performClick()
        // nextStartedActivity takes the intent that the click started, so the preview gets
        // whatever extras the desk put into it.
        val preview = Robolectric.buildActivity(LexiconUnitPreviewActivity::class.java, shadowOf(desk).nextStartedActivity)
            .setup().get()
        val root = preview.window.decorView
        // its dictionary is the book's, from the book that the desk keeps (LexiconUnitPreviewScreenTest opens a unit)
        waitFor { findShown(root, "Unit 2 (3词)") != null }
        assertNotNull(findShown(root, "Unit 1 (3词)"))
        assertNotNull(findShown(root, "Unit 2 (3词)"))
    }
}
