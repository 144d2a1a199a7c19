/*
 * Renders one word with a nested list of the notes the user wrote for it, each shown by
 * MyCreateNoteInnerRenderer. NotesFactory turns a notes-list response into one Data per entry.
 * Each bind builds a new inner adapter and fills it with the word's notes, skipping those the
 * shared NoteDataUpdater marks as deleted. Edit and delete clicks from inner items go back to the
 * updater, and a delete also removes the item from the current adapter.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.note

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.text.FontHelper
import com.solvilix.bay.biz.words.databinding.BizWordsMyCreateNoteItemBinding
import com.solvilix.bay.biz.words.speed.note.v2.cache.NoteDataUpdater
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import markdown.MarkdownRenderer
import renderer.BaseRenderer
import renderer.BookItem
import renderer.QuickLearnAdapter

@StabilityInferred(parameters = 0)
class MyCreateNoteRenderer(binding: BizWordsMyCreateNoteItemBinding) :
    BaseRenderer<BizWordsMyCreateNoteItemBinding, MyCreateNoteRenderer.Data>(binding) {

  @StabilityInferred(parameters = 0)
  class NotesFactory : NoteItemConverter {
    /**
     * A null response or null objects gives an empty list.
     */
    override fun convert(response: NoteApi.UserNotesListRespV2?, markwon: MarkdownRenderer): List<BookItem> {
      val items = mutableListOf<BookItem>()
      response?.objects?.forEach {
        items += Data(markwon, it)
      }
      return items
    }
  }

  private lateinit var innerMsgAdapter: QuickLearnAdapter
  private val noteDataUpdater: NoteDataUpdater = NoteDataUpdater.getInstance()

  /**
   * Both callbacks are made once per renderer and ignore any item that is not an inner note Data.
   */
  private val _editClickCallBack: (BookItem) -> Unit = { item ->
    if (item is MyCreateNoteInnerRenderer.Data) {
      noteDataUpdater.editNote(item.word, item.noteId)
    }
  }
  private val _deleteClickCallBack: (BookItem) -> Unit = { item ->
    if (item is MyCreateNoteInnerRenderer.Data) {
      // This reads innerMsgAdapter when the click happens, so it uses the adapter from the latest
      // bind. Before the first bind the lateinit property is unset, and using it would throw.
      innerMsgAdapter.removeItem(item)
      noteDataUpdater.deleteNote(item.word, item.noteId)
    }
  }

  private fun buildItems(notes: NoteApi.Notes, markwon: MarkdownRenderer): List<BookItem> {
    return ArrayList<BookItem>().apply {
      notes.notes.forEach {
        // Skipping notes the updater already counts as deleted keeps them hidden when the list is
        // rebuilt. A contentType of 1 selects markdown rendering.
        if (!noteDataUpdater.isDeleted(it.id)) {
          add(
              MyCreateNoteInnerRenderer.Data(
                  markwon, it.id, it.vocabId, it.word, it.content, it.contentType == 1,
                  it.userExt, it.media?.images, _editClickCallBack, _deleteClickCallBack))
        }
      }
    }
  }

  override fun bind(data: Data) {
    // A new adapter on each bind keeps items from a previously bound word out of the list.
    innerMsgAdapter = QuickLearnAdapter(context)
    binding.tvWord.text = data.notes.word
    binding.tvWord.typeface = FontHelper.getTypeface(context, FontHelper.INTER_BOLD)
    binding.rvMyNotes.adapter = innerMsgAdapter
    binding.rvMyNotes.layoutManager = LinearLayoutManager(context)
    innerMsgAdapter.addItems(0, buildItems(data.notes, data.markwon))
  }

  @BindRenderer(MyCreateNoteRenderer::class)
  @StabilityInferred(parameters = 0)
  data class Data(val markwon: MarkdownRenderer, val notes: NoteApi.Notes) : BookItem()

}
