/*
 * Builds a single-choice list of NormalFilterItemView rows whose entries can be disabled one by
 * one. Unlike the other contents, it takes no items when constructed, so setData must add rows
 * before setDisabled or setSelected, which index into itemViews. setSelected is public, so code
 * can move the selection, and it notifies OnSelectListener just as a tap does.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.lexicon.common.view.NormalFilterItemView
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconTodayLayoutControllerContentBinding

/**
 * 支持"禁用"状态的筛选器浮层
 */
class TodayControllerContent2: FrameLayout {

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
        defStyle: Int = 0
    ) : super(context, attrs ,defStyle)

    /**
     * Row 0 starts selected, matching selectedIndex's initial 0. Repeated calls append rows rather
     * than replace them.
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
            itemView.setOnClickListener { setSelected(position) }
            binding.root.addView(itemView)
            itemViews.add(itemView)
        }
    }

    /**
     * Leaves the selection state and selectedIndex unchanged. Throws for an index beyond the rows
     * added so far.
     */
    fun setDisabled(index: Int) {
        itemViews[index].setIsEnabled(false)
    }

    fun setOnClickListener(listener: OnSelectListener) {
        onSelectListener = listener
    }


    /**
     * Every call, even for the index already selected, unselects all rows and fires onSelected.
     */
    fun setSelected(index: Int) {
        itemViews.forEach { it.setUnselectedState() }
        itemViews[index].setSelectedState()
        selectedIndex = index
        onSelectListener?.onSelected(index)
    }

    interface OnSelectListener {
        fun onSelected(index: Int)
    }
}
