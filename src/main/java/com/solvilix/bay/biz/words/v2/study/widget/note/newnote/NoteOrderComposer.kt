/*
 * Builds the display order of a word's notes from a raw note list and the user's chosen type keys.
 * The result puts all type-3 notes first, then up to four type-1 or type-4 notes, then the
 * selected notes in key order. A selected type-5 note is dropped when a shown type-1 or type-4
 * note has the same originalId. It is not dropped when keepInPlaceSharedIds names that id, because
 * those user notes are then left out instead.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note.newnote

import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object NoteOrderComposer {

    @JvmStatic
    @JvmOverloads
    fun compose(
        rawNotes: List<NoteApi.VocabNoteV2>,
        selectedTypes: List<Int>,
        keepInPlaceSharedIds: Set<String> = emptySet()
    ): List<NoteApi.VocabNoteV2> {
        val mine = rawNotes.filter { it.type == 5 }
        val official = rawNotes.filter { it.type == 2 && it.officialExt != null }

        val selected = mutableListOf<NoteApi.VocabNoteV2>()
        // distinct() stops a repeated key from adding the same note twice.
        selectedTypes.distinct().forEach { key ->
            // 101 and 102 pick the first and second type-5 note; other keys match an official tag
            when (key) {
                101 -> mine.getOrNull(0)?.let { selected.add(it) }
                102 -> mine.getOrNull(1)?.let { selected.add(it) }
                else -> official.forEach { officialNote ->
                    if (officialNote.officialExt?.tag == key) selected.add(officialNote)
                }
            }
        }

        val shared = rawNotes.filter { it.type == 3 }
        val selectedSharedKept = selected.filter { it.type == 5 && keepInPlaceSharedIds.contains(it.originalId) }
        val keptSharedIds = selectedSharedKept.mapNotNull { it.originalId }.toHashSet()
        // Example: raw notes are A (type 1, id x), B (type 5, id x) and C (type 3), with keys
        // [101]. With no kept ids the result is [C, A], because B repeats A's id and is removed.
        // With x in keepInPlaceSharedIds, A is left out and the result is [C, B].
        val userTop4 = rawNotes
            .filter { (it.type == 1 || it.type == 4) && !keptSharedIds.contains(it.originalId) }
            .take(4)
        val userCreatedIds = userTop4.mapNotNull { it.originalId }.toHashSet()
        selected.removeAll { it.type == 5 && userCreatedIds.contains(it.originalId) }

        return shared + userTop4 + selected
    }
}
