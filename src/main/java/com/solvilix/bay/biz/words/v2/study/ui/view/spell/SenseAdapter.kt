/*
 * Shows a list of sense strings, one TextView row each, with a font applied by name on every bind
 * and an optional text size shared by all rows. setTextSize stores the size and rebinds every row;
 * until it is called, rows keep the size from the item layout.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds

class SenseAdapter(context: Context) : BaseListAdapter<BaseListAdapter.ErrorListener, String>(context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Size in pixels; null means the layout's own size is left in place.
     */
    private var textSize:Float? = null

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = inflater.inflate(WordStudyLayoutIds.biz_words_study_item_spell_sense, parent, false)
        return SenseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseListAdapter<*, *>.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is SenseViewHolder) {
            val sense = items[position]
            holder.bindSense(sense)
        }
    }

    fun setTextSize(size: Float) {
        textSize = size
        notifyDataSetChanged()
    }

    private inner class SenseViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bindSense(data: String) {
            val textView = itemView.findViewById<TextView>(ViewIds.tv_sense)
            textView.text = data
            textSize?.let {
                // Applied as COMPLEX_UNIT_PX, so callers must pass pixels, not sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }
            FontStyleUtil.bindTextViewByName(itemView.context, textView, "SourceHanSerifCN-SemiBold")
        }
    }
}
