/*
 * Keeps shared note state in one instance reached through getInstance. It records which note ids
 * were deleted or passed through the star calls, and it holds one pending word and note id pair.
 * It also passes each star, un-star, delete or edit call on to every registered listener. Each
 * changing call updates its set first and then notifies listeners at once, in the order they were
 * added, so a listener that calls isDeleted during the callback sees the new state. reset drops
 * the listeners, both sets and the pending pair together.
 */
package com.solvilix.bay.biz.words.speed.note.v2.cache

class NoteDataUpdater {

    interface UpdateListener {
        fun onNoteUpdated(word: String, id: String, change: UpdateChange)
    }

    enum class UpdateChange {
        STAR, UN_STAR, DELETE, EDIT, GOTO_DETAIL
    }

    /**
     * This is a list, not a set, so a listener added twice receives each event twice, and
     * removeListener drops only its first occurrence.
     */
    private val listeners = mutableListOf<UpdateListener>()

    // unStarNote adds an id here, starNote removes it
    private val starredNoteIds: MutableSet<String> = mutableSetOf()

    /**
     * Ids are only added here and are cleared only by reset; deleting the same id twice keeps one
     * entry but still notifies listeners twice.
     */
    private val deletedNoteIds: MutableSet<String> = mutableSetOf()

    /**
     * Holds the word first and the note id second; anyone can read it, but only setPendingNote and
     * clearPendingNote write it.
     */
    var pendingNote: Pair<String, String>? = null
        private set

    companion object {
        private var instance: NoteDataUpdater? = null

        /**
         * Creates the instance on the first call; the second null check inside the lock stops a
         * caller that passed the outer check at the same moment from building another one.
         */
        fun getInstance(): NoteDataUpdater {
            if (instance == null) {
                synchronized(NoteDataUpdater::class.java) {
                    if (instance == null) {
                        instance = NoteDataUpdater()
                    }
                }
            }
            return instance!!
        }
    }

    fun starNote(word: String, noteId: String) {
        starredNoteIds.remove(noteId)
        listeners.forEach { it.onNoteUpdated(word, noteId, UpdateChange.STAR) }
    }

    fun deleteNote(word: String, noteId: String) {
        deletedNoteIds.add(noteId)
        listeners.forEach { it.onNoteUpdated(word, noteId, UpdateChange.DELETE) }
    }

    fun editNote(word: String, noteId: String) {
        // Changes no stored state and only relays an EDIT event.
        listeners.forEach { it.onNoteUpdated(word, noteId, UpdateChange.EDIT) }
    }

    fun unStarNote(word: String, noteId: String) {
        starredNoteIds.add(noteId)
        listeners.forEach { it.onNoteUpdated(word, noteId, UpdateChange.UN_STAR) }
    }

    fun addListener(listener: UpdateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: UpdateListener) {
        listeners.remove(listener)
    }

    fun isStarred(noteId: String): Boolean {
        return starredNoteIds.contains(noteId)
    }

    fun isDeleted(noteId: String): Boolean {
        return deletedNoteIds.contains(noteId)
    }

    /**
     * Also removes every listener, so anything that still wants events must call addListener again
     * afterwards.
     */
    fun reset() {
        listeners.clear()
        starredNoteIds.clear()
        deletedNoteIds.clear()
        clearPendingNote()
    }

    fun setPendingNote(word: String, noteId: String) {
        pendingNote = word to noteId
    }

    fun clearPendingNote() {
        pendingNote = null
    }
}
