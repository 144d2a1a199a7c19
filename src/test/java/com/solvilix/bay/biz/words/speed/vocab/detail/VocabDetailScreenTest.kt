package com.solvilix.bay.biz.words.speed.vocab.detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.registry.ServiceRegistrar
import app.res5.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.find
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import registry.ComponentRegistryImpl

/** The word detail screen against the stand-in server: user "tester", word 101 "apple". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class VocabDetailScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    /** Opened as the study summary opens a word: its senses, examples and the user's note come from the server. */
    @Test
    fun aWordOpenedFromTheSummaryShowsItsSensesExamplesAndNotes() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VocabDetailIntents.openVocabDetail(
            host, WordDetailArgs.Builder().withVocabId("101").setLoadVocab(true).setLoadSyllable(true)
                .setLoadExample(true).setLoadCollins(true).setLoadSynonym(true).setLoadExamFreq(true)
                .setLoadAffix(true).setLoadAppletStatus(true).setLoadNote(true).setLoadRoot(true)
        )
        val controller = Robolectric.buildActivity(VocabDetailActivityV2::class.java, shadowOf(host).nextStartedActivity)
        val screen = controller.setup().get()
        val root = screen.window.decorView
        val word = screen.findViewById<TextView>(ViewIds.tv_word)
        val shown = listOf("苹果", "She ate an apple at noon.", "An apple a day keeps the doctor away.")
        // the sense, the example and the note come from requests of their own: each is waited for
        waitFor { screen.isFinishing || word.text.toString() == "apple" && shown.all { find(root, it) != null } }
        assertFalse(screen.isFinishing)
        assertEquals("apple", word.text.toString())
        for (text in shown) assertNotNull(text, find(root, text))
    }

    /** The report from a note's menu names that note (the seed's "n0" on apple), not the note's word. */
    @Test
    fun aNoteReportedFromItsMenuNamesTheNote() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VocabDetailIntents.openVocabDetail(host, WordDetailArgs.Builder().withVocabId("101").setLoadVocab(true).setLoadNote(true))
        val screen = Robolectric.buildActivity(VocabDetailActivityV2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = screen.window.decorView
        waitFor { root.findViewById<View>(ViewIds.iv_note_menu) != null }
        root.findViewById<View>(ViewIds.iv_note_menu).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(ViewIds.tv_report).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.confirm_dialog_right_btn).performClick()
        // the stand-in server serves no report, so the request shows among the paths that it did not serve
        waitFor { StandInBackend.server().unknownPaths().any { it.endsWith("/report") } }
        assertTrue(StandInBackend.server().unknownPaths().toString(),
            StandInBackend.server().unknownPaths().contains("POST /wordsapp/vocab_notes/n0/report"))
    }

    /** The add button on a word not yet in the new-words book: a tap adds it, and the added tip says so. */
    @Test
    fun anAddedWordShowsTheAddedTip() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VocabDetailIntents.openVocabDetail(host, WordDetailArgs.Builder().withVocabId("102").setLoadVocab(true).setWithFavoriteAdd(true))
        val screen = Robolectric.buildActivity(VocabDetailActivityV2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = screen.window.decorView
        waitFor { findShown(root, "加入生词本") != null }
        findShown(root, "加入生词本")!!.performClick()
        val added = screen.findViewById<TextView>(WordsViewIds.tv_added)
        waitFor { added.isShown && added.text.isNotEmpty() }
        assertEquals("已加入生词本", added.text.toString())
    }

    /** A suspended synonym status without data shows the synonym section's disabled view. */
    @Test
    fun aSuspendedSynonymStatusShowsTheDisabledView() {
        val widget = SynonymWidget(Robolectric.buildActivity(Activity::class.java).setup().get())
        widget.showSynonyms("SUSPENDED", null)
        assertEquals(View.VISIBLE, widget.visibility)
        assertEquals(View.VISIBLE, widget.findViewById<View>(ViewIds.rl_synonym_disable).visibility)
    }

    /** A section asked for is the one the screen is told to load, and a section not asked for is not loaded. */
    @Test
    fun eachSectionAskedForIsTheOneTheScreenLoads() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VocabDetailIntents.openVocabDetail(host, WordDetailArgs.Builder().withVocabId("101").setLoadSynonym(true).setLoadAffix(true))
        val extras = shadowOf(host).nextStartedActivity.extras!!
        assertEquals(listOf(true, false, false, false, true),
            listOf("synonym", "root", "phrase", "exam_freq", "affix").map { extras.getBoolean("key_load_$it") })
    }
}
