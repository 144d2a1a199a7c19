/*
 * Supplies labels for the simple-word popup by menu position, on top of LexiconFilterMenu.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.content.Context
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent2

internal class SimpleFilterMenu(context: Context, content: LearnSortControllerContent2) :
  LexiconFilterMenu(context, content) {

  override fun getLabel(index: Int): String {
    // Indices 0 and 1 map to fixed labels, and any other index yields an empty string.
    return when (index) {
      0 -> "手动标记简单词"
      1 -> "测词汇量标简单词"
      else -> ""
    }
  }

}
