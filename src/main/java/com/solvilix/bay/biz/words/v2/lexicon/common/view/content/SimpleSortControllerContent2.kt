/*
 * Builds one NormalFilterItemView2 row per Item inside the inflated container and keeps the
 * selection in selectedIndex. A tap on a row reaches setSelected through onItemClick. setSelected
 * resets every row, marks the tapped one, records its index and reports it to the
 * OnSimpleSelectListener, in that order.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.solvilix.bay.biz.words.v2.lexicon.common.view.NormalFilterItemView2
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconTodayLayoutControllerContentBinding

/**
 * 简单筛选面板
 */
class SimpleSortControllerContent2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * icon is required here, not nullable.
     */
    data class Item(val name: String, val icon: Int)

    private var binding = BizWordsLexiconTodayLayoutControllerContentBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val itemViews = mutableListOf<NormalFilterItemView2>()

    var selectedIndex = 0
        private set

    private var listener: OnSimpleSelectListener? = null

    /**
     * Rows are bound without a selectable flag. The first row starts selected so it agrees with
     * selectedIndex's initial 0.
     */
    fun setData(itemList: List<Item>) {
        for (i in itemList.indices) {
            val child = NormalFilterItemView2(context, null, 0).apply {
                setIcon(itemList[i].icon)
                bindText(itemList[i].name)
                if (i == 0) setSelectedState()
                if (i == itemList.size - 1) hideDivider()
                setOnClickListener { onItemClick(this@SimpleSortControllerContent2, i) }
            }
            binding.root.addView(child)
            itemViews.add(child)
        }
    }

    private fun onItemClick(content: SimpleSortControllerContent2, i: Int) {
        content.setSelected(i)
    }

    private fun setSelected(index: Int) {
        itemViews.forEach { it.resetState() }
        itemViews[index].setSelectedState()
        selectedIndex = index
        listener?.onSelect(index)
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type. The row lambdas in
     * setData run inside apply, so they bind to each row's own click listener instead of this
     * method.
     */
    fun setOnClickListener(listener: OnSimpleSelectListener) {
        this.listener = listener
    }

    interface OnSimpleSelectListener {
        fun onSelect(index: Int)
    }
}
