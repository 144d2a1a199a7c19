/*
 * Turns a possibly null user-notes response into BookItem rows, with a caller-supplied
 * MarkdownRenderer.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.note

import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi

import markdown.MarkdownRenderer

import renderer.BookItem

interface NoteItemConverter {

    fun convert(response: NoteApi.UserNotesListRespV2?, markwon: MarkdownRenderer): List<BookItem>

}
