/*
 * Renders one word's group of notes as a list row: a bold word title above a nested RecyclerView
 * holding one inner item per note. Each bind creates a fresh inner adapter and fills it through
 * buildNoteItems. The star, edit and delete callbacks update that adapter locally and pass the
 * change to the shared NoteDataUpdater. UserNotesMapper turns a response into one Data per
 * qualifying group, which this renderer then binds. The callbacks read innerMsgAdapter, so they
 * must only run after bind.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.note

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvilix.bay.biz.words.databinding.BizWordsAllNoteItemBinding
import com.solvilix.bay.biz.words.speed.note.v2.cache.NoteDataUpdater
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import markdown.MarkdownRenderer
import ui.divider.OverlayDividerDecoration
import app.ui.text.FontHelper
import words.widget.res.WordsWidgetColors
import renderer.BaseRenderer
import renderer.BookItem
import renderer.QuickLearnAdapter
import renlavio.RenlaVioPlayer

class AllNoteRenderer(
    binding: BizWordsAllNoteItemBinding
) : BaseRenderer<BizWordsAllNoteItemBinding, AllNoteRenderer.Data>(binding) {

    /**
     * Shared instance whose starred and deleted records are checked in buildNoteItems, so changes
     * made through the callbacks still apply after a row is rebound.
     */
    private val noteUpdater = NoteDataUpdater.getInstance()

    private val divider = OverlayDividerDecoration(
        context,
        ContextCompat.getColor(
            context,
            WordsWidgetColors.biz_words_widget_color_cccccc_666666
        )
    )

    /**
     * Only favorite items react: the item's flag is changed and redrawn in the adapter before the
     * star or unstar is sent to the updater.
     */
    private val starClickCallback: (BookItem, Boolean) -> Unit = { bookItem, isStar ->
        if (bookItem is MyFavoriteNoteInnerRenderer.Data) {
            bookItem.favorite = isStar
            innerMsgAdapter.updateItem(bookItem)
            if (isStar) {
                noteUpdater.starNote(bookItem.word, bookItem.noteId)
            } else {
                noteUpdater.unStarNote(bookItem.word, bookItem.noteId)
            }
        }
    }

    /**
     * Only own-note items react; the adapter is left untouched and the edit goes straight to the
     * updater.
     */
    private val editClickCallback: (BookItem) -> Unit = { bookItem ->
        if (bookItem is MyCreateNoteInnerRenderer.Data) {
            noteUpdater.editNote(bookItem.word, bookItem.noteId)
        }
    }

    /**
     * The item leaves the inner adapter first so its row disappears at once; the recorded deletion
     * then lets buildNoteItems skip that id on later binds.
     */
    private val deleteClickCallback: (BookItem) -> Unit = { bookItem ->
        if (bookItem is MyCreateNoteInnerRenderer.Data) {
            innerMsgAdapter.removeItem(bookItem)
            noteUpdater.deleteNote(bookItem.word, bookItem.noteId)
        }
    }

    /**
     * Replaced on every bind; a callback firing before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var innerMsgAdapter: QuickLearnAdapter

    override fun bind(data: Data) {
        // A new adapter per bind keeps items from this holder's previous data out of the reused
        // row.
        innerMsgAdapter = QuickLearnAdapter(context)
        binding.tvWord.text = data.notes.word
        binding.tvWord.typeface = FontHelper.getTypeface(context, FontHelper.INTER_BOLD)
        binding.rvAllNotes.adapter = innerMsgAdapter
        binding.rvAllNotes.layoutManager = LinearLayoutManager(context)
        // The holder is recycled, so adding the divider on every bind would stack several copies;
        // the count check adds it only once.
        if (binding.rvAllNotes.itemDecorationCount == 0) {
            binding.rvAllNotes.addItemDecoration(divider)
        }
        // Inserting at position 0 into a fresh, empty adapter places the notes in their original
        // order.
        innerMsgAdapter.addItems(0, buildNoteItems(data.notes, data.markwon))

        binding.root.setOnClickListener {
            // Tapping anywhere on the row opens the detail screen for this entry's vocabId.
            RenlaVioPlayer.openWordDetail(context, data.notes.vocabId)
        }
    }


    /**
     * Keeps the group's order and maps by type: 3 becomes an editable own-note item, 1 and 4
     * become favorite items, and any other type is dropped. An empty group yields an empty list.
     */
    private fun buildNoteItems(note: NoteApi.Notes, markwon: MarkdownRenderer): List<BookItem> {
        val items = mutableListOf<BookItem>()
        note.notes.forEach {
            when (it.type) {
                // notes created by the user
                3 -> {
                    if (!noteUpdater.isDeleted(it.id)) {
                        items.add(
                            MyCreateNoteInnerRenderer.Data(
                                markwon = markwon,
                                noteId = it.id,
                                vocabId = it.vocabId,
                                word = it.word,
                                content = it.content,
                                isMarkDown = (it.contentType == 1),
                                userExt = it.userExt,
                                imageList = it.media?.images,
                                onEditClick = editClickCallback,
                                onRemoveClick = deleteClickCallback,
                            )
                        )
                    }
                }

                // favourited notes
                1, 4 -> {
                    items.add(
                        MyFavoriteNoteInnerRenderer.Data(
                            noteId = it.id,
                            vocabId = it.vocabId,
                            noteOriginId = it.originalId,
                            word = it.word,
                            content = it.content,
                            noteType = it.type,
                            officialExt = it.officialExt,
                            userExt = it.userExt,
                            favorite = !noteUpdater.isStarred(it.id),
                            imageList = it.media?.images,
                            starClick = starClickCallback,
                        )
                    )
                }
            }
        }
        return items
    }

    /**
     * For note types [100, 3] the first is skipped, the second qualifies and one Data is added;
     * for [100, 101] nothing is added. A null response or null objects gives an empty list.
     */
    class UserNotesMapper : NoteItemConverter {
        override fun convert(
            noteList: NoteApi.UserNotesListRespV2?,
            markwon: MarkdownRenderer
        ): List<BookItem> {
            val items = mutableListOf<BookItem>()
            noteList?.objects?.forEach {
                if (it.notes.isNotEmpty()) {
                    // a group is shown only if it holds a note of a type other than 100 and 101
                    for (innerNote in it.notes) {
                        if (innerNote.type != 100
                            && innerNote.type != 101
                        ) {
                            items.add(
                                Data(
                                    markwon = markwon,
                                    notes = it
                                )
                            )
                            // Stops after the first qualifying note, so each group adds at most
                            // one Data however many notes qualify.
                            break
                        }
                    }
                }
            }
            return items
        }
    }

    /**
     * Ties this item type to AllNoteRenderer so the adapter picks this renderer for it.
     */
    @BindRenderer(value = AllNoteRenderer::class)
    data class Data(
        val markwon: MarkdownRenderer,
        val notes: NoteApi.Notes,
    ) : BookItem()
}
