package com.solvilix.kaoyan.home

import android.view.View
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.find
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.kaoyan.home.utils.ScreenUtils
import com.solvilix.lib.abtest.api.AbTestClient
import component.ComponentInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The home's words card against the stand-in server (user "tester", current book b1 with two of its six words
 * learnt): it shows the book's progress, and a tap opens the day's study of that book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class HomeWordsCardTest {

    @Test
    fun theCardShowsTheCurrentBooksProgressAndATapOpensTheDaysStudy() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize() // the words module's service, as the start registers it
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = home.window.decorView
        waitFor { find(root, "2/6 词") != null }
        assertNotNull(find(root, "2/6 词"))

        var card = find(root, "2/6 词")!!
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(StudyActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theStartsGroupFetchFilesItsEnterEventUnderItsTest() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        // The client is kept across tests; a fresh one reaches this test's server.
        AbTestClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(waitFor { ShadowLog.getLogsForTag("DefaultTracker").any { it.msg.contains("abtest_id=bbehpc") } })
    }

    @Test
    fun homeSizesScaleSoThePhoneDesignWidthFillsTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.resources.displayMetrics.widthPixels.toFloat(), ScreenUtils.dpToPx(app, 375f).toFloat(), 4f)
    }
}
