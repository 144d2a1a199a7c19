package com.solvilix.bay.biz.words.speed.lorvalia

import android.view.View
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClient
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The learning-record page against the stand-in server, with no one signed in: the server serves the tag list and
 * refuses the profile's recommended books; the tag section shows, the books section stays hidden, and no retry is offered because only
 * one of the two requests failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LearningRecordScreenTest {

    @Before
    fun setUp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build())
        // Both API clients keep the HTTP client of the first test that asked for them: they begin again.
        for (client in listOf(PrileVikService::class.java, LorvaLiaApiClient::class.java)) {
            client.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun theTagsShowAndOneFailedRequestOffersNoRetry() {
        val screen = Robolectric.buildActivity(LPMelroRiaActivity::class.java).setup().get()
        val tags = screen.requireViewById<View>(WordsViewIds.bottom_container)
        val calls = SBClient.getInstanceV3(RuntimeEnvironment.getApplication()).httpClient.dispatcher
        waitFor { tags.visibility == View.VISIBLE && calls.runningCallsCount() == 0 }
        assertEquals(View.VISIBLE, tags.visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(WordsViewIds.top_container).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(WordsViewIds.view_retry).visibility)
    }
}
