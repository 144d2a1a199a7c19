/*
 * Simple-word popup that maps positions 0 and 1 to the two marking options' labels.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.content.Context
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent2

class PresenterSimpleWordMenu(
    context: Context,
    content: LearnSortControllerContent2
) : LexiconFilterMenu(context, content) {

    /**
     * Position 0 matches the presenter's manual-marking branch. Any position other than 0 and 1
     * gets an empty label.
     */
    override fun getLabel(pos: Int): String {
        return when (pos) {
            0 -> "手动标记简单词"
            1 -> "测词汇量标简单词"
            else -> ""
        }
    }

}
