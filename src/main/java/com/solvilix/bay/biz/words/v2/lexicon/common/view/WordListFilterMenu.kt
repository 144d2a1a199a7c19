/*
 * Hosts the inflated filter menu layout in a FrameLayout and keeps a list of filter item views.
 * Selecting a position first resets every item and then marks only the one at that index.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.solvilix.bay.biz.words.v2.lexicon.common.filter.FilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLayoutWordlistFilterViewBinding

import kotlin.jvm.JvmOverloads

class WordListFilterMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: BizWordsLexiconLayoutWordlistFilterViewBinding =
        BizWordsLexiconLayoutWordlistFilterViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val items = mutableListOf<NormalFilterItemView>()

    /**
     * pos must be a valid index into items; an out-of-range value throws after every item has
     * already been reset.
     */
    private fun setSelected(pos: Int) {
        items.forEach { it.setUnselectedState() }
        items[pos].setSelectedState()
    }

   fun setData(filterMenu: FilterMenu) {
       // This view does not accept filter data
       throw NullPointerException()
   }

}
