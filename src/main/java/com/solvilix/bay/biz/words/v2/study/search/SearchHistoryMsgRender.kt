/*
 * Renders one word row (word, definition, part) from a HistoryMsgData and sends taps to that
 * item's own callback along with its Type, so one row layout serves both the history list and the
 * search list.
 */
package com.solvilix.bay.biz.words.v2.study.search

import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyHistoryWordItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import base.SearchWordsService
import renderer.BaseRenderer
import renderer.BookItem

class SearchHistoryMsgRender(binding: BizWordsStudyHistoryWordItemBinding) :
    BaseRenderer<BizWordsStudyHistoryWordItemBinding, SearchHistoryMsgRender.HistoryMsgData>(binding) {
    @BindRenderer(SearchHistoryMsgRender::class)
    data class HistoryMsgData(
        val data: SearchWordsService.WordItem,
        val itemType: Type,
        val wordItemClick: (String, Type) -> Unit
    ) : BookItem()

    enum class Type {
        HISTORY,
        SEARCH;
    }

    override fun bind(item: HistoryMsgData) {
        binding.tvWord.text = item.data.word
        binding.tvDefine.text = item.data.define
        binding.tvPart.text = item.data.part
        // The listener is set again on every bind, so a recycled view always reports the word of
        // the item it was last bound to.
        binding.root.setOnClickListener {
            item.wordItemClick(item.data.word, item.itemType)
        }
    }
}
