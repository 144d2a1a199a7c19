/*
 * Calls NoteRepository's note-book methods in sequence against the signed-in server, blocking on
 * each call. After one note on word 103 and a book for b1 are created, the listing must hold a
 * single book of type 0 with two notes: the server's sample note plus the new one. That book's id
 * makes an invitation, whose code must resolve to a next URL targeting the same book. The book's
 * notes are then read through the call for other users' books.
 */
package com.solvilix.bay.biz.words.speed.note.v2

import android.content.Context
import android.net.Uri
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A shared note book as the note-book screens make and open it (NoteRepository against the stand-in server): made
 * for a book, listed as the user's own, found again by its invitation code, and showing its owner's notes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class SharedNoteBookTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aNoteBookIsMadeSharedByItsCodeAndShowsTheOwnersNotes() {
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        val notes = NoteRepository.getInstance(context)
        val note = NoteApi.NoteBody()
        note.vocabId = "103"
        note.content = "a window onto the river"
        notes.createUserVocabNote(note).toBlocking().first()
        val body = NoteApi.CreateBookBody()
        body.bookId = "b1"
        notes.createNoteBook(body).toBlocking().first()

        val book = notes.getVocabNoteBooks().toBlocking().first().objects.single()
        assertEquals(0, book.type)
        assertEquals(2, book.vocabNoteCount)
        // The invitation is created from the listed book's id, so the round trip below checks that
        // the code maps back to it.
        val code = notes.createNoteBookInvitation(book.id).toBlocking().first().code
        val invite = notes.getNoteBookInvitation(code).toBlocking().first()
        assertEquals(book.id, Uri.parse(invite.nextUrl).getQueryParameter("target"))
        // Page size 10 and page 1 fetch the first page, which is enough for both notes; notes
        // across all returned groups are joined in order.
        val shown = notes.getOtherBookNotesV2(book.id, 10, 1).toBlocking().first().objects
        assertEquals(listOf("An apple a day keeps the doctor away.", note.content), shown.flatMap { it.notes }.map { it.content })
    }
}
