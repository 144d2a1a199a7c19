/*
 * Shows one NormalFilterItemView per string in an inflated layout and keeps one of them marked
 * selected. init inflates before setData, so binding.root exists when items are added. A click
 * runs setSelected, which updates the views and selectedIndex and then notifies the listener; the
 * default first-item selection does not notify it.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.lexicon.common.view.NormalFilterItemView
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconTodayLayoutControllerContentBinding

class UnLearnedControllerContent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    itemList: List<String>
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var binding: BizWordsLexiconTodayLayoutControllerContentBinding

    private var listener: OnItemSelectedListener? = null

    private val itemViews = mutableListOf<NormalFilterItemView>()

    /**
     * Starts at 0 to match the first item that setData marks selected, and stays 0 for an empty
     * list.
     */
    var selectedIndex = 0
        private set

    init {
        binding = BizWordsLexiconTodayLayoutControllerContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        setData(itemList)
    }

    private fun setSelected(index: Int) {
        // Clearing every item first leaves only the clicked one selected, even if it was already
        // selected.
        itemViews.forEach {
            it.setUnselectedState()
        }
        itemViews[index].setSelectedState()
        this.selectedIndex = index
        // Runs after selectedIndex is updated, so it already holds index when the listener is
        // called.
        listener?.onItemSelected(index)
    }

    fun setData(itemList: List<String>) {
        repeat(itemList.size) { index ->
            val itemView = NormalFilterItemView(context, null, 0)
            itemView.setData(itemList[index])

            if (index == 0) {
                itemView.setSelectedState()
            }

            // With three items, index 2 hides its divider, and a single item is both selected and
            // without a divider.
            if (index == itemList.size - 1) {
                itemView.hideDivider()
            }

            itemView.setOnClickListener { setSelected(index) }

            binding.root.addView(itemView)
            itemViews.add(itemView)
        }
    }

    /**
     * This overloads View.setOnClickListener by parameter type and only stores the listener; a
     * later call replaces the earlier one.
     */
    fun setOnClickListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }
}
