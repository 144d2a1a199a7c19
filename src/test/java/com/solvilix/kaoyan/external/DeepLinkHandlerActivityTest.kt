/*
 * Drives DeepLinkHandlerActivity with ACTION_VIEW intents built from custom-scheme URIs and checks
 * where it routes each of them under Robolectric. Each test aims the intent at the router class
 * and runs the activity's lifecycle. It then inspects the shadow's queue of started activities,
 * the activity's finishing flag or the latest toast. The main-learning test first signs in through
 * StandInBackend, so that the router's request to the server is made for that account.
 */
package com.solvilix.kaoyan.external

import android.content.Intent
import android.net.Uri
import com.solvilix.bay.biz.words.v2.study.quick.QuickLearningActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A words link opened from outside the app goes through the deep-link router to its screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerActivityTest {

    @Test
    fun aQuickWordLinkOpensQuickLearningOfItsBook() {
        // The intent is aimed explicitly at the router class, and the book_id query value is what
        // the test expects the router to forward.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("solvilix.native.app://words/enter/quickword?book_id=b1"))
            .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity::class.java)
        val screen = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, link).setup().get()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(QuickLearningActivity::class.java.name, started.component!!.className)
        // The link's book_id value b1 must arrive as the book_tag extra of the started
        // quick-learning screen.
        assertEquals("b1", started.getStringExtra("book_tag"))
    }

    @Test
    fun theLinkScreenLeavesTheBackStackOnceTheOpenedScreenCoversIt() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("solvilix.native.app://words/enter/quickword?book_id=b1"))
            .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity::class.java)
        val screen = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, link).setup()
        // After setup (create, start, resume) the router is still alive. Only pausing and stopping
        // it, as happens when the opened screen covers it, makes it finish.
        assertFalse(screen.get().isFinishing)
        screen.pause().stop()
        assertTrue(screen.get().isFinishing)
    }

    @Test
    @Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
    fun aMainLearningLinkOfAUserWithNoBookSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        // The account named newcomer is signed in before the link is opened, and signIn must
        // return 200 for the test to go on.
        assertEquals(200, StandInBackend.signIn(app, "newcomer", "pw123"))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("solvilix.native.app://words/mainLearning"))
            .setClass(app, DeepLinkHandlerActivity::class.java)
        Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, link).setup()
        // the failure's toast, which only the main thread can show
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() != null })
    }
}
