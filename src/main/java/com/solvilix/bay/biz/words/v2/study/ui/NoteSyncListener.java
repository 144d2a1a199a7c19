/*
 * Receives two events: a changed byte value, and a note loaded for a book.
 */
package com.solvilix.bay.biz.words.v2.study.ui;

import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;

public interface NoteSyncListener {
    void onByteChanged(byte value);

    void onNoteLoaded(String bookId, String noteId, NoteApi.AggNoteRespV2 noteRespV2);
}
