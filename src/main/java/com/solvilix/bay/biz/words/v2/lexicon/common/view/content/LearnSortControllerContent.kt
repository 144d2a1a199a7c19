/*
 * Shows one NormalFilterItemView row per string in the inflated layout's root, keeps one row
 * marked selected and reports taps through OnSelectListener. Rows are built at construction with
 * the first one selected, or rebuilt by setItemsWithSelection around a given index. In both cases
 * the listener fires only on taps, not for these built-in selections.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.lexicon.common.view.NormalFilterItemView
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconTodayLayoutControllerContentBinding

/**
 * 学习时的词条排序控件
 */
class LearnSortControllerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    itemList: List<String>
): FrameLayout(context, attrs ,defStyle) {

    var selectedIndex: Int = 0
        private set

    private val itemViews: MutableList<NormalFilterItemView> = mutableListOf()
    private var onSelectListener: OnSelectListener? = null
    private var binding: BizWordsLexiconTodayLayoutControllerContentBinding =
        BizWordsLexiconTodayLayoutControllerContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept below binding because initializers run in declaration order, and setData needs
     * binding.root.
     */
    init {
        setData(itemList)
    }

    /**
     * Unselects every row first, so only one row looks selected. Tapping the second of three rows
     * gives selectedIndex 1 and onSelected(1).
     */
    private fun setSelected(index: Int) {
        itemViews.forEach { it.setUnselectedState() }
        itemViews[index].setSelectedState()
        selectedIndex = index
        onSelectListener?.onSelected(index)
    }

    /**
     * 重新设置排序选项，并选中[index]对应的选项
     */
    fun setItemsWithSelection(itemList: List<String>, index: Int) {
        // Old rows and itemViews entries are cleared together so tap positions match itemViews
        // indices. An out-of-range index selects no row but is still stored in selectedIndex.
        binding.root.removeAllViews()
        itemViews.clear()
        selectedIndex = index
        itemList.indices.forEach { position ->
            val itemView = NormalFilterItemView(context, null, 0)
            itemView.setData(itemList[position])
            if (position == index) {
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

    /**
     * Appends rows without clearing. A one-item list gets a row that is both selected and without
     * a divider.
     */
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

    /**
     * Overloads View.setOnClickListener with another parameter type and only stores the selection
     * listener.
     */
    fun setOnClickListener(listener: OnSelectListener) {
        onSelectListener = listener
    }

    interface OnSelectListener {
        fun onSelected(index: Int)
    }
}
