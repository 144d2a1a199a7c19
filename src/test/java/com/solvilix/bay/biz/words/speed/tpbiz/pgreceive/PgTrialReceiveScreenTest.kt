package com.solvilix.bay.biz.words.speed.tpbiz.pgreceive

import android.view.View
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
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
import org.robolectric.shadows.ShadowToast

/**
 * The postgraduate trial gift page opened from the book plan, against the stand-in server, which runs no trial
 * camp: the page offers the two English courses, and a claim that the server refuses says so and leaves the
 * success part hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class PgTrialReceiveScreenTest {

    @Before
    fun setUp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build())
        PgBizRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aRefusedClaimIsReportedAndNothingIsReceived() {
        val intent = PgTrailReceiveActivity.createIntent(RuntimeEnvironment.getApplication(), false, "")
        val page = Robolectric.buildActivity(PgTrailReceiveActivity::class.java, intent).setup().get()
        assertEquals("报名英一", page.requireViewById<TextView>(WordsViewIds.tv_en_1).text.toString())

        page.requireViewById<View>(WordsViewIds.layout_en_1).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "领取失败" }
        assertEquals("领取失败", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.requireViewById<View>(WordsViewIds.container_receive_success).visibility)
    }
}
