/*
 * A closed set of three note filters; each object's toString gives a fixed uppercase key, ALL,
 * CREATE or FAVORITE, in place of the data-object default.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.type

sealed interface NoteType {
    data object AllNoteType : NoteType {
        override fun toString(): String {
            return "ALL"
        }
    }

    data object CreateNoteType : NoteType {
        override fun toString(): String {
            return "CREATE"
        }
    }

    data object FavoriteNoteType : NoteType {
        override fun toString(): String {
            return "FAVORITE"
        }
    }
}
