package com.solvilix.bay.biz.words.speed.vocab.detail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.registry.ServiceRegistrar
import app.res5.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl
import java.time.Duration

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

    private fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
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
        val note = "An apple a day keeps the doctor away."
        for (i in 0 until 300) {
            if (find(root, note) != null || screen.isFinishing) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertFalse(screen.isFinishing)
        assertEquals("apple", screen.findViewById<TextView>(ViewIds.tv_word).text.toString())
        assertNotNull(find(root, "苹果"))
        assertNotNull(find(root, "She ate an apple at noon."))
        assertNotNull(find(root, note))
    }
}
