package com.solvilix.bay.biz.words.speed.note.v2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.note.v2.render.note.AllNoteRenderer
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import renderer.QuickLearnAdapter
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home's word-notes page against the stand-in server: user "tester" writes a note on "apple", the page lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class MyNotesScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theCountsAndTheWrittenNoteAreListedByWord() {
        NoteRepository.getInstance(app).createUserVocabNote(NoteApi.NoteBody().apply {
            vocabId = "101"
            content = "a fruit"
        }).toBlocking().first()

        val screen = Robolectric.buildActivity(MyNoteV2Activity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(WordsViewIds.rv_note_list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        val rows = (list.adapter as QuickLearnAdapter).dataList.filterIsInstance<AllNoteRenderer.Data>()
        assertEquals(listOf("apple"), rows.map { it.notes.word })
        assertEquals("a fruit", rows[0].notes.notes[0].content)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("全部", screen.findViewById<TextView>(WordsViewIds.tv_note_type).text.toString())
        val types = screen.findViewById<RecyclerView>(WordsViewIds.rv_note_type).adapter!!
        assertEquals(3, types.itemCount)
    }
}
