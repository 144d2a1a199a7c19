package com.solvilix.bay.biz.words.speed.note.v2

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SolvilixUserAgent
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.note.v2.render.note.MyCreateNoteRenderer
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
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
import renderer.QuickLearnAdapter

/** The note-book pages: the user's own created notes, and a shared book link that names no book. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class NoteBooksScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidAppHolder.init(app)
        SolvilixUserAgent.init("15", "kaoyan", "1.0", "test", "maker", "model", "4.8")
    }

    @Test
    fun theCreatedNotesPageListsTheUsersOwnNotes() {
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        NoteRepository.getInstance(app).createUserVocabNote(NoteApi.NoteBody().apply {
            vocabId = "103"
            content = "my own note"
        }).toBlocking().first()

        val page = Robolectric.buildActivity(MyOwnerNotesDetailActivity::class.java,
            Intent(app, MyOwnerNotesDetailActivity::class.java).putExtra("item_type", 2)).setup().get()
        val list = page.requireViewById<RecyclerView>(WordsViewIds.rv_note_list)
        val rows = { (list.adapter as QuickLearnAdapter).dataList.filterIsInstance<MyCreateNoteRenderer.Data>() }
        waitFor { rows().isNotEmpty() }
        assertEquals("我创建的笔记", page.title.toString())
        assertEquals(listOf("An apple a day keeps the doctor away.", "my own note"), rows().flatMap { row -> row.notes.notes.map { it.content } })
    }

    @Test
    fun aSharedBookLinkWithoutABookClosesWithAMessage() {
        val page = Robolectric.buildActivity(OtherSharedNoteBookActivity::class.java).setup().get()
        assertEquals("没有获取到共享的单词笔记", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }
}
