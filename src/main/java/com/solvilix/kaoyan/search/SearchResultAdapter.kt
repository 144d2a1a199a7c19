/*
 * Shows vocabulary search results in a RecyclerView list. Each row holder gets its own inflated
 * binding, and binding a position fills the word and a combined definition line. Row taps go to
 * the caller's onItemClick. VocabDiffCallback lets ListAdapter match rows by id when a new list is
 * submitted and redraw only the rows whose data changed.
 */
package com.solvilix.kaoyan.search

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.kaoyan.databinding.ItemSearchVocabResultBinding
import com.solvilix.kaoyan.home.utils.LayoutInflaterProvider
import com.solvilix.kaoyan.search.model.VocabItem

class SearchResultAdapter(
    private val onItemClick: (VocabItem) -> Unit,
) : ListAdapter<VocabItem, SearchResultAdapter.VocabViewHolder>(VocabDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VocabViewHolder {
        val binding = ItemSearchVocabResultBinding.inflate(LayoutInflaterProvider.getInflater(parent.context), parent, false)
        return VocabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VocabViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    inner class VocabViewHolder(
        private val binding: ItemSearchVocabResultBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: VocabItem) {
            binding.tvWord.text = item.word
            // Joins pos and definition with a single space, so pos "n." and definition "apple"
            // show as "n. apple".
            binding.tvDefinition.text = "${item.structuredDefinition.pos} ${item.structuredDefinition.definition}"
            // The listener is replaced on each bind, so a recycled row reports the item it
            // currently shows rather than an earlier one.
            binding.root.setOnClickListener {
                onItemClick(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    object VocabDiffCallback : DiffUtil.ItemCallback<VocabItem>() {
        override fun areItemsTheSame(oldItem: VocabItem, newItem: VocabItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: VocabItem, newItem: VocabItem): Boolean {
            // Uses data class equality, which compares id, word and the nested
            // StructuredDefinition field by field.
            return oldItem == newItem
        }
    }
}
