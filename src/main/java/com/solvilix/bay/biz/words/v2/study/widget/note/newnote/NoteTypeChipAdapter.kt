/*
 * Backs a wrapping list of note-type chips in one of two modes. ORDER shows drag handles and
 * ignores taps. TOGGLE shows a check mark on each type found in selectedTypes and reports taps
 * through onChipClick. chipTypes holds the displayed order and changes only through setChips,
 * addChip, removeChip and moveChip. Each of these fires the matching RecyclerView notification so
 * the item animations line up with the data.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note.newnote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import java.util.Collections

internal class NoteTypeChipAdapter(
    private val mode: Mode,
    private val onChipClick: (Int) -> Unit = {}
) : RecyclerView.Adapter<NoteTypeChipAdapter.ChipViewHolder>() {

    enum class Mode { ORDER, TOGGLE }

    private val chipTypes = ArrayList<Int>()
    private val selectedTypes = LinkedHashSet<Int>()

    class ChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val handleView: ImageView = view.findViewById(ViewIds.chip_handle)
        val textView: TextView = view.findViewById(ViewIds.chip_text)
        val checkView: ImageView = view.findViewById(ViewIds.chip_check)
    }

    fun setChips(types: List<Int>) {
        chipTypes.clear()
        chipTypes.addAll(types)
        notifyDataSetChanged()
    }

    // Returns a copy, so a caller's snapshot is not changed by later add, remove or move calls.
    fun getChipTypes(): List<Int> = ArrayList(chipTypes)

    // Only TOGGLE binding reads this set, and every chip is rebound so the check marks refresh.
    fun setSelectedTypes(types: Collection<Int>) {
        selectedTypes.clear()
        selectedTypes.addAll(types)
        notifyDataSetChanged()
    }

    fun addChip(chipType: Int) {
        chipTypes += chipType
        notifyItemInserted(chipTypes.lastIndex)
    }

    fun removeChip(chipType: Int) {
        val index = chipTypes.indexOf(chipType)
        // A type that is not in the list is ignored rather than failing.
        if (index < 0) return
        chipTypes.removeAt(index)
        notifyItemRemoved(index)
    }

    fun moveChip(from: Int, to: Int): Boolean {
        // Drag callbacks can pass NO_POSITION (-1). Any out-of-range position returns false and
        // leaves the list untouched.
        if (from !in chipTypes.indices || to !in chipTypes.indices) return false
        // Adjacent swaps move one item while keeping the others in order. For example, moving
        // index 0 to 2 turns [a, b, c, d] into [b, c, a, d].
        if (from < to) {
            for (i in from until to) {
                Collections.swap(chipTypes, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(chipTypes, i, i - 1)
            }
        }
        notifyItemMoved(from, to)
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(WordStudyLayoutIds.biz_words_study_note_type_chip_item, parent, false)
        // Converts 12dp to pixels and rounds it. At density 2.75 this is 33 + 0.5 = 33.5, which
        // truncates to 33.
        val margin = (12 * parent.resources.displayMetrics.density + 0.5f).toInt()
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginEnd = margin
            bottomMargin = margin
        }
        return ChipViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val chipType = chipTypes[position]
        holder.textView.text = NoteTypePreferences.getTypeLabel(chipType)

        when (mode) {
            Mode.ORDER -> {
                holder.handleView.visibility = View.VISIBLE
                holder.checkView.visibility = View.GONE
                holder.itemView.isSelected = false
                // setOnClickListener makes a view clickable even when given null, so clickability
                // is turned off after it.
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false
            }
            Mode.TOGGLE -> {
                val isSelected = selectedTypes.contains(chipType)
                holder.handleView.visibility = View.GONE
                holder.checkView.visibility = if (isSelected) View.VISIBLE else View.GONE
                holder.itemView.isSelected = isSelected
                holder.itemView.setOnClickListener {
                    onChipClick(chipType)
                }
            }
        }
    }

    override fun getItemCount() = chipTypes.size
}
