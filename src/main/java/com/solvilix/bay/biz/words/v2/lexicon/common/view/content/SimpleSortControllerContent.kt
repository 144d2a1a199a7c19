/*
 * Lists one NormalFilterItemView row per entry of items inside the inflated layout's root, with
 * the first row selected at construction, and reports taps through OnSelectListener. A tap
 * unselects every row, selects the tapped one, updates selectedIndex and then notifies the
 * listener. The initial selection notifies nobody.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.lexicon.common.view.NormalFilterItemView
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconTodayLayoutControllerContentBinding

class SimpleSortControllerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val items: List<String>
) : FrameLayout(context, attrs, defStyle) {

    var selectedIndex: Int = 0
        private set

    private val itemViews: MutableList<NormalFilterItemView> = mutableListOf()
    private var onSelectListener: OnSelectListener? = null
    private var binding: BizWordsLexiconTodayLayoutControllerContentBinding =
        BizWordsLexiconTodayLayoutControllerContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must follow the binding declaration, since initializers run in order and setData needs
     * binding.root.
     */
    init {
        setData(items)
    }

    private fun setSelected(index: Int) {
        itemViews.forEach { it.setUnselectedState() }
        itemViews[index].setSelectedState()
        selectedIndex = index
        onSelectListener?.onSelected(index)
    }

    /**
     * Does not clear earlier rows. Each click handler captures its position, which setSelected
     * uses as an index into itemViews.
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
     * Only stores the selection listener and leaves the container's own View click listener
     * untouched.
     */
    fun setOnClickListener(listener: OnSelectListener) {
        onSelectListener = listener
    }



    interface OnSelectListener {
        fun onSelected(index: Int)
    }
}
