/*
 * Drives Wrt2Activity for exercise we1 of plan1/train1 and checks the pages it shows and the
 * progress string it stores under the cache key ".plan1.train1.we1". The first test goes through
 * the template and exercise pages and submits one wrong blank. The second seeds the cache so the
 * screen opens on its summary.
 */
package com.solvilix.biz.pg.daily.paper.writing

import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.base.ktx.getCache
import com.solvilix.biz.base.ktx.putCache
import com.solvilix.biz.pg.daily.paper.R
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/** The writing practice screen against the stand-in server: exercise we1 of the seed, two sentences. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class WritingPracticeScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        AndroidAppHolder.init(app)
    }

    /**
     * Polls until find returns non-null, then looks up once more and returns that value, as views
     * appear only after the data loads.
     */
    private fun <T> waitFor(find: () -> T?): T {
        StandInBackend.waitFor { find() != null }
        return find()!!
    }

    @Test
    fun theFirstSentenceIsTaughtThenAWrongBlankIsKeptInTheProgress() {
        val screen = Robolectric.buildActivity(Wrt2Activity::class.java,
            Wrt2Activity.createIntent(app, "plan1", "train1", "we1")).setup().get()
        // The screen first opens the template page, showing the first sentence's Chinese text.
        val cn = waitFor { screen.findViewById<TextView>(R.id.template_page_tv_cn) }
        assertEquals("阅读在我们的成长中起着重要作用。", cn.text.toString())

        screen.findViewById<TextView>(R.id.template_page_btn_next).performClick()
        // The exercise page's hollow layout holds one EditText per blank; two are expected.
        val blanks = waitFor { screen.findViewById<android.view.ViewGroup>(R.id.exercise_page_hollow) }
            .let { hollow -> (0 until hollow.childCount).map { hollow.getChildAt(it) }.filterIsInstance<EditText>() }
        assertEquals(2, blanks.size)
        blanks[0].setText("plays")
        blanks[1].setText("rule")
        screen.findViewById<TextView>(R.id.exercise_page_btn_submit).performClick()

        // After submitting, the wrong second blank is expected to show the correct word, and the
        // stored progress to become "2:1|0:".
        assertEquals("role", blanks[1].text.toString())
        assertEquals("2:1|0:", app.getCache(".plan1.train1.we1"))
    }

    @Test
    fun submittingOnTheSummaryClosesTheScreen() {
        // both sentences answered right: the screen opens on its summary
        app.putCache(".plan1.train1.we1", "1:|1:")
        val screen = Robolectric.buildActivity(Wrt2Activity::class.java,
            Wrt2Activity.createIntent(app, "plan1", "train1", "we1")).setup().get()
        val submit = waitFor { screen.findViewById<TextView>(R.id.summary_page_btn_submit) }
        // each blank of the first sentence shows its own answer
        val en = screen.findViewById<WebView>(R.id.summary_item_md_en)
        // The shadow WebView keeps the last HTML passed to loadDataWithBaseURL, where each answer
        // is expected wrapped in strong tags.
        assertTrue(Shadows.shadowOf(en).lastLoadDataWithBaseURL.data.contains("<strong>plays</strong> an important <strong>role</strong>"))
        submit.performClick()
        // Submitting on the summary is expected to empty the stored progress and finish the
        // screen.
        assertEquals("", app.getCache(".plan1.train1.we1"))
        assertTrue(screen.isFinishing)
    }
}
