/*
 * Shows a list of tags as styled text chips. Each row inflates one tag layout, and binding copies
 * the name, text color and background drawable from a ViewModel onto the row's TextView, so rows
 * arrive already styled (BookTagMapper builds them that way). A tap forwards the row's adapter
 * position to the base class's listener and then reports the click to the Sensors Data click
 * tracker.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds

@StabilityInferred(parameters = 0)
class BookTagAdapter(context: Context) :
    BaseListAdapter<BaseListAdapter.OnItemClickListener, BookTagAdapter.ViewModel>(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = inflater.inflate(BookLayoutIds.biz_words_book_tag_item_v2, parent, false)
        return TagViewHolder(view)
    }

    private inner class TagViewHolder(itemView: View) : ViewHolder(itemView) {

        private var tagView: TextView? = null

        /**
         * The TextView is looked up again and the click listener is replaced on every bind, so a
         * recycled holder keeps only the latest row's text, color and background.
         */
        fun bind(data: ViewModel) {
            tagView = itemView.findViewById(WordBookViewIds.tv_tag)
            tagView?.text = data.name
            tagView?.setTextColor(data.textColor)
            tagView?.setBackgroundResource(data.bgDrawable)
            itemView.setOnClickListener {
                listener.onItemClick(adapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseListAdapter<*, *>.ViewHolder, position: Int) {
        // Only TagViewHolder is created by this adapter; any other holder type is left unbound.
        if (holder is TagViewHolder) {
            val data = items[position]
            holder.bind(data)
        }
    }

    @StabilityInferred(parameters = 0)
    data class ViewModel(
        val name: String?,
        val textColor: Int,
        val bgDrawable: Int
    )
}
