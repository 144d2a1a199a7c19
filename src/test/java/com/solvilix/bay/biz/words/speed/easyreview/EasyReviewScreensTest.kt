/*
 * Before each test, setUp holds the app, registers the app's services into the shared component
 * registry and signs in to StandInBackend's server, which must answer 200. Three tests route a
 * deep link from a plain host activity, take the intent the router started and build that screen
 * with Robolectric. They then wait for a known sentence or an error toast. The last test builds
 * the V2 sentence screen directly from createIntent.
 */
package com.solvilix.bay.biz.words.speed.easyreview

import android.app.Activity
import app.deeplink.DeepLinkRouter
import app.registry.ServiceRegistrar
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.view.FilmEasyReviewActivityV2
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.view.SentenceEasyReviewActivityV2
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.find
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import registry.ComponentRegistryImpl

/** The easy reviews as their entries open them, going through the user's learnt words of book b1 (apple, river). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class EasyReviewScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
        // A failed sign-in stops the test here, instead of showing up later as a word that never
        // appears.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun theFilmReviewLinkShowsALearntWordWithItsLine() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Comparing with true also fails the assertion when the result is null.
        assertTrue(DeepLinkRouter().handleUri(host, "solvilix.native.app://words/easyReview?bookID=b1&dictID=d1") == true)
        // The intent is read right after handleUri, so this link must start its screen before
        // handleUri returns.
        val screen = Robolectric.buildActivity(FilmEasyReviewActivityV2::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        // Searches the whole window's view tree for the line of a learnt word of book b1, waiting
        // until it appears.
        assertTrue(waitFor { find(screen.window.decorView, "She ate an apple at noon.") != null })
    }

    @Test
    fun theFilmReviewLinkOpensTheCurrentBooksReviewBeforeAnythingHasCachedTheBook() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The link names no book, so the screen must work out the current book itself.
        assertTrue(DeepLinkRouter().handleUri(host, "solvilix.native.app://words/enter/film_review") == true)
        // peekNextStartedActivity does not consume the intent, so the following
        // nextStartedActivity still gets it.
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(FilmEasyReviewActivityV2::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        assertTrue(waitFor { find(screen.window.decorView, "She ate an apple at noon.") != null })
    }

    @Test
    fun aFilmReviewWhoseWordsDoNotLoadSaysSoAndStays() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // For book b9 the server answers 404. The error text is expected verbatim as the toast,
        // and the screen must not finish.
        assertTrue(DeepLinkRouter().handleUri(host, "solvilix.native.app://words/easyReview?bookID=b9&dictID=d1") == true)
        val screen = Robolectric.buildActivity(FilmEasyReviewActivityV2::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theSentenceReviewShowsALearntWord() {
        val book = PrileVikApi.UserPrileVikData()
        book.prilevikId = "b1"
        // The book reaches the sentence screen through createIntent, not a link, with an empty
        // PrileVikData attached.
        book.prilevik = PrileVikApi.PrileVikData()
        val screen = Robolectric.buildActivity(SentenceEasyReviewActivityV2::class.java,
            SentenceEasyReviewActivityV2.createIntent(app, book)).setup().get()
        assertTrue(waitFor { find(screen.window.decorView, "apple") != null })
    }
}
