/*
 * Renders one selectable word row in the my-book edit list and keeps the selection in a companion
 * object shared by every row. createItems builds unselected rows from vocab data. A click on a row
 * hands its Data to the onSelectedChanged callback. Callers then use select or deselect to update
 * the id list and the selection-mode LiveData that observers watch.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookMyBookEditDetailItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem
import kotlin.Function1 as ResultCallback

class MyBookWordRender(binding: BizWordsBookMyBookEditDetailItemBinding) :
    BaseRenderer<BizWordsBookMyBookEditDetailItemBinding, MyBookWordRender.Data>(binding) {

    companion object selectionManager {
        /**
         * add does not skip duplicates, so an id selected twice needs two deselects before it
         * leaves the list.
         */
        private val selectedIds = mutableListOf<String>() // id 的 list
        private val selectionMode = MutableLiveData(false)
        private val selectionModeLive: LiveData<Boolean> = selectionMode

        /**
         * 当没有单词被选中时，则不是选择模式，反之，则是选择模式。
         * 如果进入选择模式，改变状态。
         * 如果退出选择模式，改变状态。
         */
        fun getSelectionLive(): LiveData<Boolean> = selectionModeLive

        fun getSelectedIdList(): List<String> = selectedIds

        /**
         * Both select and deselect assign LiveData.value, so they must be called on the main
         * thread.
         */
        fun select(id: String) {
            selectedIds.add(id)
            selectionMode.value = true
        }

        fun deselect(id: String) {
            selectedIds.remove(id)
            // Removing an id that is not in the list changes nothing, unless the list is already
            // empty, in which case the mode is set to false again.
            if (selectedIds.isEmpty()) {
                selectionMode.value = false
            }
        }

        fun clearSelection() {
            selectedIds.clear()
            selectionMode.value = false
        }


        fun createItems(
            data: List<VocabApi.VocabData>,
            onSelectedChanged: ResultCallback<BookItem, Unit>
        ): List<Data> {
            return data.map { Data(it.id, it.word, false, onSelectedChanged) }
        }

    }

    override fun bind(data: Data) {
        // The icon follows only Data.isSelected and never reads selectedIds.
        if (data.isSelected) {
            binding.ivSelected.setImageResource(BookDrawables.biz_words_book_my_book_edit_detail_item_selected)
        } else {
            binding.ivSelected.setImageResource(BookDrawables.biz_words_book_my_book_edit_detail_item_unselected)
        }
        binding.llWrapper.setOnClickListener { handleClick(data,it) }
        binding.tvWord.text = data.vocab
    }


    @BindRenderer(MyBookWordRender::class)
    data class Data(
        val vocabId: String,
        val vocab: String,
        var isSelected: Boolean,
        val onSelectedChanged: ResultCallback<BookItem, Unit>
    ) : BookItem()
}



@SensorsDataInstrumented
private fun handleClick(
    data: MyBookWordRender.Data,
    it: View?
) {
    // Passes the clicked row's Data to its callback, then reports the clicked view to the
    // analytics click tracker.
    data.onSelectedChanged.invoke(data)
    SensorsDataAutoTrackHelper.trackViewOnClick(it)
}
