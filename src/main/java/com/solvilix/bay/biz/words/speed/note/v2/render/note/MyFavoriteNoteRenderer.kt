/*
 * Renders one word together with its favorited notes: bind turns the word's NoteApi.Notes into
 * inner note items and shows them in a nested RecyclerView with its own adapter. Each inner item
 * carries starClickCallBack, which sets the item's favorite flag and refreshes it in that adapter.
 * It also records the star or unstar in the shared NoteDataUpdater by word and note id.
 * NotesConverter turns a list response into one outer row per entry.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.note

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvilix.bay.biz.words.databinding.BizWordsMyFavoriteNoteItemBinding
import com.solvilix.bay.biz.words.speed.note.v2.cache.NoteDataUpdater
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import ui.divider.OverlayDividerDecoration
import markdown.MarkdownRenderer
import words.widget.res.WordsWidgetColors
import app.ui.text.FontHelper
import renderer.BaseRenderer
import renderer.BookItem
import renderer.QuickLearnAdapter as WelvoVexAdapter

class MyFavoriteNoteRenderer(binding: BizWordsMyFavoriteNoteItemBinding) :
    BaseRenderer<BizWordsMyFavoriteNoteItemBinding, MyFavoriteNoteRenderer.Data>(binding) {

    /**
     * Created anew on every bind; starClickCallBack relies on it, which works because the callback
     * is only attached to items built during bind.
     */
    private lateinit var innerMsgAdapter: WelvoVexAdapter

    private val noteDataUpdater: NoteDataUpdater = NoteDataUpdater.getInstance()

    private val starClickCallBack: (BookItem, Boolean) -> Unit = { it, isFavorite ->
        if (it is MyFavoriteNoteInnerRenderer.Data) {
            it.favorite = isFavorite
            innerMsgAdapter.update(it)
            if (isFavorite) {
                noteDataUpdater.starNote(it.word,it.noteId)
            } else {
                noteDataUpdater.unStarNote(it.word,it.noteId)
            }
        }
    }

    private fun toNoteItems(
        notes: NoteApi.Notes
    ): List<BookItem> {
        return notes.notes.map {
            MyFavoriteNoteInnerRenderer.Data(
                noteId = it.id,
                vocabId = it.vocabId,
                noteOriginId = it.originalId,
                word = it.word,
                content = it.content,
                noteType = it.type,
                officialExt = it.officialExt,
                userExt = it.userExt,
                favorite = !noteDataUpdater.isStarred(it.id),
                imageList = it.media?.images,
                starClick = starClickCallBack
            )
        }
    }

    override fun bind(data: Data) {
        innerMsgAdapter = WelvoVexAdapter(context)
        binding.tvWord.text = data.notes.word
        binding.tvWord.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_BOLD))
        binding.rvFavoriteNotes.adapter = innerMsgAdapter
        binding.rvFavoriteNotes.layoutManager = LinearLayoutManager(context)
        // The count check adds the divider only once, even if bind runs more than once on the same
        // RecyclerView.
        if (binding.rvFavoriteNotes.itemDecorationCount == 0) {
            binding.rvFavoriteNotes.addItemDecoration(
                OverlayDividerDecoration(
                    context,
                    ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_cccccc_666666)
                )
            )
        }
        // The adapter was just created, so inserting at position 0 fills it with exactly this
        // word's notes.
        innerMsgAdapter.addAll(0, toNoteItems(data.notes))
    }

    @BindRenderer(MyFavoriteNoteRenderer::class)
    data class Data(
        val notes: NoteApi.Notes
    ) : BookItem()

    class NotesConverter : NoteItemConverter {
        override fun convert(data: NoteApi.UserNotesListRespV2?, markwon: MarkdownRenderer): List<BookItem> {
            val list = mutableListOf<BookItem>()
            // A null response or a null objects list yields an empty list; otherwise each entry
            // becomes one Data row.
            data?.objects?.forEach {
                list.add(Data(notes = it))
            }
            return list
        }
    }
}
