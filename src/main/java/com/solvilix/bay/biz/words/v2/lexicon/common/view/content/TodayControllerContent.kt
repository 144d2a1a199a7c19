/*
 * The same single-choice row list as the sort contents, but the items are passed to a secondary
 * constructor. Each string becomes a NormalFilterItemView: the first starts selected and the last
 * hides its divider. A tap moves the selection, updates selectedIndex and calls
 * OnSelectListener.onSelected.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.lexicon.common.view.NormalFilterItemView
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconTodayLayoutControllerContentBinding

class TodayControllerContent: FrameLayout {

    /**
     * Stays 0 for an empty list, where no row exists.
     */
    var selectedIndex: Int = 0
        private set

    private val itemViews: MutableList<NormalFilterItemView> = mutableListOf()
    private var onSelectListener: OnSelectListener? = null
    private var binding: BizWordsLexiconTodayLayoutControllerContentBinding =
        BizWordsLexiconTodayLayoutControllerContentBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        itemList: List<String>
    ) : super(context, attrs ,defStyle) {
        setData(itemList)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside itemViews. Taps only pass positions
     * that setData added.
     */
    private fun setSelected(index: Int) {
        itemViews.forEach { it.setUnselectedState() }
        itemViews[index].setSelectedState()
        selectedIndex = index
        onSelectListener?.onSelected(index)
    }

    fun setData(itemList: List<String>) {
        itemList.indices.forEach { position ->
            val itemView = NormalFilterItemView(context, null, 0)
            itemView.setData(itemList[position])
            if (position == 0) {
                itemView.setSelectedState()
            }
            if (position == itemList.size - 1) {
                itemView.hideDivider()
            }
            itemView.setOnClickListener {
                setSelected(position)
            }
            binding.root.addView(itemView)
            itemViews.add(itemView)
        }
    }

    fun setOnClickListener(listener: OnSelectListener) {
        onSelectListener = listener
    }

    interface OnSelectListener {
        fun onSelected(index: Int)
    }
}
