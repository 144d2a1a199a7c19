/*
 * Fills an inflated container with one NormalFilterItemView2 per Item and tracks which one is
 * selected. A tap on a row goes through onItemClick to setSelected, which resets every row, marks
 * the tapped one, stores selectedIndex and then notifies the OnSortSelectListener. The first row
 * starts selected, matching selectedIndex's initial 0.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.solvilix.bay.biz.words.v2.lexicon.common.view.NormalFilterItemView2
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconTodayLayoutControllerContentBinding

/**
 * 学习顺序筛选面板
 */
class LearnSortControllerContent2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * icon may be null here, and that null goes straight to setIcon.
     */
    data class Item(val name: String, val icon: Int? = null)

    private var binding = BizWordsLexiconTodayLayoutControllerContentBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Kept in the order the rows were added, so a row's position here equals the index reported to
     * the listener.
     */
    private val itemViews = mutableListOf<NormalFilterItemView2>()

    var selectedIndex = 0
        private set

    private var listener: OnSortSelectListener? = null

    /**
     * selectable is forwarded to each row's bindText. An empty list adds nothing and leaves
     * selectedIndex at 0.
     */
    fun setItems(itemList: List<Item>, selectable: Boolean = true) {
        for (i in itemList.indices) {
            val child = NormalFilterItemView2(context, null, 0).apply {
                setIcon(itemList[i].icon)
                bindText(itemList[i].name, selectable)
                if (i == 0) setSelectedState()
                // Only the last row hides its divider. With a single item, that row is both
                // selected and without a divider.
                if (i == itemList.size - 1) hideDivider()
                setOnClickListener { onItemClick(this@LearnSortControllerContent2, i) }
            }
            binding.root.addView(child)
            itemViews.add(child)
        }
    }

    private fun onItemClick(content: LearnSortControllerContent2, i: Int) {
        content.setSelected(i)
    }

    private fun setSelected(index: Int) {
        itemViews.forEach { it.resetState() }
        itemViews[index].setSelectedState()
        selectedIndex = index
        listener?.onSelect(index)
    }

    fun setOnClickListener(listener: OnSortSelectListener) {
        this.listener = listener
    }

    interface OnSortSelectListener {
        fun onSelect(index: Int)
    }
}
