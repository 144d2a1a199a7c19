/*
 * Renders one word's group of other users' shared notes: the word as a bold title above a nested
 * list of OtherShareNoteInnerRenderer rows. DefaultNoteItemConverter turns a notes response into
 * one Data per group, and bindData maps each note of that group to an inner Data, handing on the
 * same markdown renderer.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.note

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.solvilix.bay.biz.words.databinding.BizWordsOtherShareNoteItemBinding
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer

import markdown.MarkdownRenderer

import app.ui.text.FontHelper

import words.widget.res.WordsWidgetColors

import ui.divider.OverlayDividerDecoration

import renderer.BaseRenderer
import renderer.BookItem
import renderer.QuickLearnAdapter

class OtherShareNoteRenderer(binding: BizWordsOtherShareNoteItemBinding) :
    BaseRenderer<BizWordsOtherShareNoteItemBinding, OtherShareNoteRenderer.Data>(binding) {

    @BindRenderer(OtherShareNoteRenderer::class)
    data class Data(val notes: NoteApi.Notes, val markwon: MarkdownRenderer) : BookItem()

    private lateinit var innerMsgAdapter: QuickLearnAdapter

    override fun bindData(data: Data) {
        // A fresh adapter is built on every bind, so inner rows from the previously bound group
        // are not carried over.
        innerMsgAdapter = QuickLearnAdapter(context)

        binding.tvWord.text = data.notes.word
        binding.tvWord.typeface = FontHelper.getTypeface(context, FontHelper.INTER_BOLD)
        binding.rvOtherShareNotes.adapter = innerMsgAdapter
        binding.rvOtherShareNotes.layoutManager = LinearLayoutManager(context)
        // The divider is added only once per RecyclerView, since rebinding a recycled view would
        // otherwise stack decorations.
        if (binding.rvOtherShareNotes.itemDecorationCount == 0) {
            binding.rvOtherShareNotes.addItemDecoration(
                OverlayDividerDecoration(
                    context,
                    ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_cccccc_666666)
                )
            )
        }
        innerMsgAdapter.addItems(0, buildItems(data.notes, data.markwon))
    }

    /**
     * contentType 1 marks markdown; null media gives a null image list, which hides the inner
     * image layout.
     */
    private fun buildItems(notes: NoteApi.Notes, markwon: MarkdownRenderer): List<BookItem> = notes.notes.map {
        OtherShareNoteInnerRenderer.Data(
            markwon,
            it.vocabId,
            it.word,
            it.content,
            it.contentType == 1,
            it.media?.images,
            userExt = it.userExt
        )
    }

    class DefaultNoteItemConverter : NoteItemConverter {
        override fun convert(response: NoteApi.UserNotesListRespV2?, markwon: MarkdownRenderer): List<BookItem> {
            val items = mutableListOf<BookItem>()
            // A null response or a null objects list yields an empty list.
            response?.objects?.forEach {
                items.add(Data(it, markwon))
            }
            return items
        }
    }
}
