/*
 * Tests three note-book screens, each built after its server data is created through
 * NoteRepository. MyOwnerNotesDetailActivity is opened with item_type 2,
 * OtherSharedNoteBookActivity with no extras, and MyNotesBookActivity after a note book for b1 is
 * made. The first test also destroys its screen and then posts an edit through the NoteDataUpdater
 * singleton, to show that the closed page no longer reacts. The share test reads the copied code
 * from the system clipboard and resolves it through the invitation call. That links the button's
 * output back to the book on the server.
 */
package com.solvilix.bay.biz.words.speed.note.v2

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SolvilixUserAgent
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.note.v2.cache.NoteDataUpdater
import com.solvilix.bay.biz.words.speed.note.v2.render.note.MyCreateNoteRenderer
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

        // item_type 2 selects the created-notes view, as the title check below confirms.
        val screen = Robolectric.buildActivity(MyOwnerNotesDetailActivity::class.java,
            Intent(app, MyOwnerNotesDetailActivity::class.java).putExtra("item_type", 2)).setup()
        val page = screen.get()
        val list = page.requireViewById<RecyclerView>(WordsViewIds.rv_note_list)
        val rows = { (list.adapter as QuickLearnAdapter).dataList.filterIsInstance<MyCreateNoteRenderer.Data>() }
        waitFor { rows().isNotEmpty() }
        assertEquals("我创建的笔记", page.title.toString())
        assertEquals(listOf("An apple a day keeps the doctor away.", "my own note"), rows().flatMap { row -> row.notes.notes.map { it.content } })

        // Closed, the page takes no more note updates: an edit opens no editor from it.
        screen.pause().stop().destroy()
        // A page still listening would start an editor for this edit; an empty started-activity
        // queue shows that the destroyed page has stopped listening.
        NoteDataUpdater.getInstance().editNote("apple", rows().first().notes.notes.first().id)
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun aSharedBookLinkWithoutABookClosesWithAMessage() {
        // Built without intent extras, so there is no book to load and the page is expected to
        // toast and finish during setup.
        val page = Robolectric.buildActivity(OtherSharedNoteBookActivity::class.java).setup().get()
        assertEquals("没有获取到共享的单词笔记", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }

    /** The share button of a note book the user made, on the page's first load: a tap copies the book's code. */
    @Test
    fun theShareButtonOfAMadeNoteBookCopiesItsCode() {
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val notes = NoteRepository.getInstance(app)
        notes.createNoteBook(NoteApi.CreateBookBody().apply { bookId = "b1" }).toBlocking().first()
        // single() fails unless the user has exactly one book, which ties the later id check to
        // this book.
        val book = notes.getVocabNoteBooks().toBlocking().first().objects.single()

        val page = Robolectric.buildActivity(MyNotesBookActivity::class.java).setup().get()
        val list = page.requireViewById<RecyclerView>(WordsViewIds.rv_my_notes_book)
        val root = page.window.decorView
        // Measure and layout run on each poll because rows added after the load are only bound as
        // views once laid out; findShown then looks for a visible share label.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); findShown(root, "分享") != null }
        findShown(root, "分享")!!.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy may land after the click returns, so the clipboard is polled.
        waitFor { clipboard.hasPrimaryClip() }
        assertTrue(clipboard.hasPrimaryClip())
        val code = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The clipboard holds an invitation code: resolving it must give a next URL whose target
        // parameter is this book's id.
        assertEquals(book.id, Uri.parse(notes.getNoteBookInvitation(code).toBlocking().first().nextUrl).getQueryParameter("target"))
    }
}
