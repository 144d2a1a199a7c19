/*
 * Filter menu whose labels show the chosen sort on the bar. Indices 0 and 1 get short labels, and
 * any other index gets an empty string.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module

import android.content.Context
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.UnLearnedControllerContent

class UnlearnedFilterMenu(context: Context, content: UnLearnedControllerContent) : LexiconFilterMenu(context, content) {
    override fun getLabel(index: Int): String {
        return when (index) {
            0 -> "时间倒序"
            1 -> "时间正序"
            else -> ""
        }
    }

}
