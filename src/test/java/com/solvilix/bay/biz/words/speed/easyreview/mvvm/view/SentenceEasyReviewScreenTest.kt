/*
 * Builds SentenceEasyReviewActivityV2 from createIntent, with book b1 and an empty PrileVikData,
 * without signing in. It then waits for the screen to finish and checks the latest toast. setUp
 * holds the app and puts a default-built network config in place first.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.view

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The example-sentence review of a book, opened outside the day's learning, against the stand-in server, which
 * serves no sentence review: the screen says that the review did not load and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class SentenceEasyReviewScreenTest {

    @Before
    fun setUp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        // The network config is static and SBClientTest changes it, so this test starts from a
        // default-built one.
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build())
    }

    @Test
    fun aReviewThatDoesNotLoadIsReportedAndTheScreenCloses() {
        // The empty PrileVikData attached here is the book object that createIntent passes to the
        // screen.
        val book = PrileVikApi.UserPrileVikData().apply {
            prilevikId = "b1"
            prilevik = PrileVikApi.PrileVikData()
        }
        val intent = SentenceEasyReviewActivityV2.createIntent(RuntimeEnvironment.getApplication(), book)
        val screen = Robolectric.buildActivity(SentenceEasyReviewActivityV2::class.java, intent).setup().get()
        // The result of waitFor is not checked. The next line fails if the screen never finishes.
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("例句回顾数据获取失败", ShadowToast.getTextOfLatestToast())
    }
}
