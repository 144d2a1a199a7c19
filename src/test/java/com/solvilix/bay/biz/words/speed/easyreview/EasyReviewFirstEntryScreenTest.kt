/*
 * Builds EasyReviewActivity or SentenceEasyReviewActivity through Robolectric from hand-made
 * intents. Results are read from the shadow's started intents, the latest toast, the finishing
 * flag and text found in the view tree. The book field carries id b1 into every intent, and the
 * sentence-screen tests attach an empty PrileVikData to it first. Outcomes that arrive after setup
 * returns are awaited with waitFor before the assertions.
 */
package com.solvilix.bay.biz.words.speed.easyreview

import android.content.Intent
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.view.FilmEasyReviewActivityV2
import com.solvilix.bay.biz.words.speed.easyreview.sentence.SentenceEasyReviewActivity
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApi
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi
import com.solvilix.kaoyan.StandInBackend.waitFor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import com.solvilix.kaoyan.StandInBackend

/**
 * The first version of the easy-review entry page: its sentence review (the first version's) opens only while
 * the status allows it, status 0 shows the server's message, and the film review opens the film screen that
 * stands. Its sentence review, against the stand-in server, which serves no sentence review, says so and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class EasyReviewFirstEntryScreenTest {

    /**
     * JUnit makes a new test instance per test, so a prilevik attached in one test does not carry
     * into another.
     */
    private val book = PrileVikApi.UserPrileVikData().apply { prilevikId = "b1" }

    @Before
    fun setUp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        // The network config is static and SBClientTest changes it, so each test here starts from
        // a default-built one.
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build())
    }

    /**
     * Runs the entry activity to resumed with three extras. The first is the book. The second is a
     * sentence-review status whose code is the parameter and whose message is the toast the
     * refused case expects. The third is a cross-learning status of 1.
     */
    private fun open(status: Int) = Robolectric.buildActivity(
        EasyReviewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EasyReviewActivity::class.java)
            .putExtra("key_user_book_data", book)
            .putExtra("key_sentence_review_status", EasyReviewSentenceApi.SentenceReviewStatus(status, "今日暂无可回顾的例句"))
            .putExtra("key_cross_learning_status", EasyReviewTandemLearnApi.CrossLearningStatus(1))
    ).setup().get()

    @Test
    fun theSentenceReviewOpensOnlyWhenItsStatusAllows() {
        val allowed = open(1)
        allowed.requireViewById<android.view.View>(WordsViewIds.iv_sentence).performClick()
        // Reading nextStartedActivity removes the intent from the shadow's list, so later reads
        // see only activities started after it.
        val next = shadowOf(allowed).nextStartedActivity
        assertEquals(SentenceEasyReviewActivity::class.java.name, next.component!!.className)
        assertEquals("b1", (next.getSerializableExtra("key_book") as PrileVikApi.UserPrileVikData).prilevikId)

        val closed = open(0)
        closed.requireViewById<android.view.View>(WordsViewIds.iv_sentence).performClick()
        // Null shows that the click with status 0 started nothing.
        assertNull(shadowOf(closed).nextStartedActivity)
        assertEquals("今日暂无可回顾的例句", ShadowToast.getTextOfLatestToast())

        // The film entry does not depend on the sentence status: the refused screen still opens
        // the film activity.
        closed.requireViewById<android.view.View>(WordsViewIds.iv_film).performClick()
        assertEquals(FilmEasyReviewActivityV2::class.java.name, shadowOf(closed).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSentenceReviewThatDoesNotLoadIsReportedAndTheScreenCloses() {
        book.prilevik = PrileVikApi.PrileVikData()
        val intent = SentenceEasyReviewActivity.createIntent(RuntimeEnvironment.getApplication(), book)
        val screen = Robolectric.buildActivity(SentenceEasyReviewActivity::class.java, intent).setup().get()
        // The result of waitFor is not checked here. The next line asserts the same condition and
        // fails if the screen never finishes.
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("例句回顾数据获取失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSentenceReviewWhoseResultsDoNotUploadSaysSoAndStaysToRetry() {
        val app = RuntimeEnvironment.getApplication()
        // Signs in first, unlike the previous test. Here the review loads, and its word shows in
        // the view tree on the next lines.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        book.prilevik = PrileVikApi.PrileVikData()
        val intent = SentenceEasyReviewActivity.createIntent(app, book)
        val screen = Robolectric.buildActivity(SentenceEasyReviewActivity::class.java, intent).setup().get()
        val next = screen.requireViewById<android.view.View>(WordsViewIds.tv_next)
        assertTrue(waitFor { StandInBackend.find(screen.window.decorView, "apple") != null })
        // Three clicks happen while still signed in. Only the fourth click, after the logout, is
        // expected to fail its upload.
        next.performClick()
        next.performClick()
        next.performClick()
        // Signed out, the upload of the last result fails.
        SBClient.getInstanceV3(app).httpClient.newCall(Request.Builder().url(StandInBackend.server().url() + "bayuser/logout")
            .post("{}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        next.performClick()
        // The toast is awaited rather than read at once, because the upload result arrives after
        // the click returns.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "例句回顾结果上传失败，请重试" })
        // After a failed upload the screen stays open, whereas a failed load in the previous test
        // finishes it.
        assertFalse(screen.isFinishing)
    }
}
