/*
 * Sort popup whose labels mirror the presenter's four sort items: 0 and 1 sort by time, and 2 and
 * 3 sort by familiarity.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.content.Context
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent2

class PresenterSortMenu(context: Context, content: LearnSortControllerContent2) :
    LexiconFilterMenu(context, content) {

    /**
     * Positions outside 0 to 3 return an empty string, just as the presenter returns empty sort
     * field and order for them.
     */
    override fun getLabel(pos: Int): String {
        return when (pos) {
            0 -> "时间倒序"
            1 -> "时间正序"
            2 -> "熟悉度正序"
            3 -> "熟悉度倒序"
            else -> ""
        }
    }
}
