package com.solvilix.biz.post.graduate

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.post.graduate.home.user.ResourceDownloadActivity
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
 * The paper-download screen against the stand-in server (plan1 has two papers; the list needs a session).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class ResourceDownloadScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() = AndroidAppHolder.init(app)

    @Test
    fun signedOutTheListFailsSignedInTheRetryShowsItThenATappedPaperOpensItsFile() {
        val screen = Robolectric.buildActivity(ResourceDownloadActivity::class.java,
            ResourceDownloadActivity.newIntent(app, "plan1")).setup().get()
        assertEquals("资料下载", screen.title.toString())
        val indicator = screen.findViewById<IndicatorWrapper>(R.id.indicator_wrapper)
        // waitFor only holds the test until the condition turns true, so the assertion after it is
        // what fails the test if the wait ends without the failure view.
        waitFor { indicator.isFailureShown }
        assertTrue(indicator.isFailureShown)

        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // The retry control is taken to be the indicator's last child, so a change in its child
        // order would make this click land elsewhere.
        indicator.getChildAt(indicator.childCount - 1).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.resource_download_rv_download_list)
        // While the adapter is still null the count reads as 0, which keeps the wait going instead
        // of throwing.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)

        // RecyclerView makes view holders only during layout, and nothing lays the list out here.
        // Without this 1080 by 1920 pass, the lookup below returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://web.example/2023.pdf", opened.dataString)
    }
}
