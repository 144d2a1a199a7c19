/*
 * Maps a menu row index to its fixed label text: index 0 and index 1 each return a hard-coded
 * label, and any other index returns an empty string.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.content.Context
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent2

class LexiconUnlearnedFilterMenu(context: Context, content: LearnSortControllerContent2) :
    LexiconFilterMenu(context, content) {

    override fun getLabel(i: Int): String {
        return when (i) {
            0 -> "手动标记简单词"
            1 -> "测词汇量标简单词"
            else -> ""
        }
    }
}
