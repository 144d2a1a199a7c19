/*
 * Binds video tags to plain TextView rows that show mm:ss and the description, with the row at
 * currentIndex drawn green and bold. setData replaces the whole list, setCurrentIndex rebinds only
 * the old and new rows, and bindItems installs the click handler that each row passes its adapter
 * position to.
 */
package com.solvilix.biz.broadcast.detail.components

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.tp.base.tpfoundation.api.model.VideoTag

/**
 * The paragraphs of a recorded broadcast, each with its start time; the paragraph being played is
 * highlighted, and tapping one reports its index.
 */
class ParagraphAdapter : RecyclerView.Adapter<ParagraphAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    class Items {
        internal var itemClick: ((Int) -> Unit)? = null

        fun onItemClick(action: (index: Int) -> Unit) { itemClick = action }
    }

    private var tags: List<VideoTag> = emptyList()
    private var items = Items()
    /**
     * -1 means no row is highlighted.
     */
    private var currentIndex = -1

    fun setData(tags: List<VideoTag>) {
        this.tags = tags
        notifyDataSetChanged()
    }

    fun bindItems(block: Items.() -> Unit) {
        items = Items().apply(block)
    }

    /** -1 highlights none. */
    fun setCurrentIndex(index: Int) {
        // Only indices inside the list are rebound, so -1 or an index past the end is stored but
        // redraws nothing; moving from 2 to 5 rebinds rows 2 and 5.
        if (index == currentIndex) return
        val previous = currentIndex
        currentIndex = index
        if (previous in tags.indices) notifyItemChanged(previous)
        if (index in tags.indices) notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            textSize = 15f
        }
        return Holder(text)
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tag = tags[position]
        val current = position == currentIndex
        // 125 seconds shows as 02:05; minutes are not folded into hours, so 3725 seconds shows as
        // 62:05.
        holder.text.text = "%02d:%02d  %s".format(tag.seconds / 60, tag.seconds % 60, tag.description.orEmpty())
        holder.text.setTextColor(if (current) Color.parseColor("#1F9E4A") else Color.parseColor("#333333"))
        holder.text.typeface = if (current) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // The position is read at tap time, so it follows moved rows; for a row being removed it
        // is -1 (RecyclerView.NO_POSITION).
        holder.text.setOnClickListener { items.itemClick?.invoke(holder.bindingAdapterPosition) }
    }
}
