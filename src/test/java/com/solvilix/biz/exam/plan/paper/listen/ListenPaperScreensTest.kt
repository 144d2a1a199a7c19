/*
 * Walks from CetPaperHomeActivity for "plan1" to the listening paper list, then to the first
 * paper's sections and the second section's detail. It ends by checking the intent that the
 * original-text button starts. Each step takes the intent the previous screen started and builds
 * it with open. Every value that comes from the server is read only after a waitFor, because lists
 * and labels fill in asynchronously. The detail screen also checks which way the section buttons
 * can move, and the web intent carries both the section's text ids and the listener class name.
 */
package com.solvilix.biz.exam.plan.paper.listen

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.paper.home.CetPaperHomeActivity
import com.solvilix.biz.exam.plan.paper.listen.detail.ListenDetailActivity
import com.solvilix.biz.exam.plan.paper.listen.list.ListenPaperListActivity
import com.solvilix.biz.exam.plan.paper.listen.section.ListenSectionActivity
import com.solvilix.biz.exam.plan.web.ExamPlanWebViewListener
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.kaoyan.StandInBackend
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

/**
 * The CET paper home and its listening screens against the stand-in server
 * (user "tester"): the paper sets' listening papers, a paper's sections, a section's audio and original text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class ListenPaperScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    /**
     * setClass points the intent at type, so the activity that gets built is always a T; setup()
     * runs it through to resumed.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    @Test
    fun aPaperSetsListeningPapersLeadToASectionsAudioAndOriginalText() {
        val home = open(CetPaperHomeActivity::class.java, CetPaperHomeActivity.newIntent(app, "plan1"))
        val count = home.findViewById<TextView>(R.id.tv_paper_num)
        // The count label stays empty until the paper sets have loaded.
        waitFor { count.text.isNotEmpty() }
        assertEquals("共 2 套真题", count.text.toString())
        home.findViewById<android.view.View>(R.id.btn_listen_list).performClick()
        // nextStartedActivity takes the intent the listen button started, so each intent is built
        // only once.
        val list = open(ListenPaperListActivity::class.java, shadowOf(home).nextStartedActivity)
        assertEquals("四级听力真题", list.title.toString())

        val papers = list.findViewById<ViewGroup>(R.id.paper_list_view_root)
        waitFor { papers.childCount > 0 }
        // Both papers of the set are listed, and the first one is opened next.
        assertEquals(2, papers.childCount)
        papers.getChildAt(0).performClick()
        val sectionScreen = open(ListenSectionActivity::class.java, shadowOf(list).nextStartedActivity)
        assertEquals("2024年6月", sectionScreen.title.toString())

        val sections = sectionScreen.findViewById<ViewGroup>(R.id.listen_section_view_root)
        waitFor { sections.childCount > 0 }
        // Child 1 is the second section; its detail screen has the title "Section B".
        sections.getChildAt(1).performClick()
        val detail = open(ListenDetailActivity::class.java, shadowOf(sectionScreen).nextStartedActivity)
        assertEquals("Section B", detail.title.toString())
        val audioName = detail.findViewById<TextView>(R.id.tv_audio_name)
        waitFor { audioName.text.isNotEmpty() }
        assertEquals("listen_section_s2.mp3", audioName.text.toString())
        // On this section the next button is disabled and the previous button is enabled.
        assertFalse(detail.findViewById<android.view.View>(R.id.btn_next_section).isEnabled)
        assertTrue(detail.findViewById<android.view.View>(R.id.btn_prev_section).isEnabled)

        detail.findViewById<android.view.View>(R.id.btn_original_text).performClick()
        val page = shadowOf(detail).nextStartedActivity
        // The page URL ends with the section's text ids "t3,t4". The listener is passed by class
        // name as a string extra, not as an object.
        assertTrue(page.getStringExtra(WebIntentBuilder.EXTRA_URL)!!.endsWith("section-page?text_ids=t3,t4"))
        assertEquals(ExamPlanWebViewListener::class.java.name, page.getStringExtra(WebIntentBuilder.EXTRA_LISTENER_CLASS))
    }
}
