/*
 * Both tests sign in, add one note of the user's own on word 103 through NoteRepository, and build
 * MyNoteV2Activity. They read rows from the QuickLearnAdapter's data list rather than from drawn
 * views. The first test expects the server's sample note and the new one, then opens the type
 * filter and picks its third entry; the second removes the new note through its edit menu. Each
 * list is measured and laid out before findViewHolderForAdapterPosition is called, since that call
 * finds no holder for an unlaid list.
 */
package com.solvilix.bay.biz.words.speed.note.v2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SolvilixUserAgent
import com.solvilix.bay.biz.words.speed.note.v2.render.note.AllNoteRenderer
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.kaoyan.R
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
import org.robolectric.Shadows.shadowOf
import renderer.QuickLearnAdapter

/**
 * The home screen's word notes page: the user's notes grouped by word from the server, and the filter to
 * collected notes, of which the user has none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class MyNotesScreenTest {

    @Before
    fun setUp() {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        // The user agent is initialised before any request; its arguments are fixed test values.
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8")
    }

    @Test
    fun theUsersNotesAreListedByWordAndTheCollectedFilterShowsNone() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        NoteRepository.getInstance(context).createUserVocabNote(NoteApi.NoteBody().apply {
            vocabId = "103"
            content = "a note of my own"
        }).toBlocking().first()

        val page = Robolectric.buildActivity(MyNoteV2Activity::class.java).setup().get()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_note_list)
        // A lambda, not a value: each call reads the adapter's current list, which changes as
        // loads complete.
        val notes = { (list.adapter as QuickLearnAdapter).dataList.filterIsInstance<AllNoteRenderer.Data>() }
        waitFor { notes().isNotEmpty() }
        // The server's sample note comes first and the new note second; flatMap joins the notes of
        // all word groups in list order.
        assertEquals(listOf("An apple a day keeps the doctor away.", "a note of my own"), notes().flatMap { group -> group.notes.notes.map { it.content } })

        page.findViewById<View>(R.id.tv_note_type).performClick()
        val types = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_note_type)
        // Lays the filter list out at 1000 by 1000 so position 2 has a bound view holder to click.
        types.measure(0, 0)
        types.layout(0, 0, 1000, 1000)
        types.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val empty = page.findViewById<TextView>(R.id.tv_empty_content)
        // Waits for the empty text to mention the collected filter, since the text may first show
        // another state.
        waitFor { empty.text.contains("收藏") }
        assertEquals("你还没有收藏单词笔记哦", empty.text.toString())
    }

    /** A note of the user's own removed through its menu takes its word, which has no other note, off the page. */
    @Test
    fun aRemovedNoteTakesItsWordOffThePage() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        NoteRepository.getInstance(context).createUserVocabNote(NoteApi.NoteBody().apply {
            vocabId = "103"
            content = "a note of my own"
        }).toBlocking().first()

        val page = Robolectric.buildActivity(MyNoteV2Activity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_note_list)
        val rows = { (list.adapter as QuickLearnAdapter).dataList }
        // Two word groups are expected: 103 with the new note and 101, the group that remains
        // after the removal.
        waitFor { rows().filterIsInstance<AllNoteRenderer.Data>().size == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // The group's position is looked up by vocabId rather than assumed, since group order
        // comes from the server.
        val word = rows().indexOfFirst { it is AllNoteRenderer.Data && it.notes.vocabId == "103" }
        val inner = list.findViewHolderForAdapterPosition(word)!!.itemView.findViewById<RecyclerView>(R.id.rv_all_notes)
        inner.measure(0, 0)
        inner.layout(0, 0, 1000, 1000)
        // Each group holds its own inner note list; the first note's edit icon opens a popup menu.
        inner.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_edit).performClick()
        // The menu lives in a PopupWindow, so it is reached through the application shadow's
        // latest popup rather than the page's view tree.
        shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.tv_remove).performClick()
        waitFor { rows().filterIsInstance<AllNoteRenderer.Data>().size == 1 }
        // Only word 101 is left, so removing the only note on 103 drops that whole group.
        assertEquals(listOf("101"), rows().filterIsInstance<AllNoteRenderer.Data>().map { it.notes.vocabId })
    }
}
