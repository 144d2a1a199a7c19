/*
 * A filter menu whose label is the same fixed filter text for every position; the presenter uses
 * it to name the filter bar item.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.content.Context
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnFilterControllerContent

class FilterLabelMenu(context: Context, view: LearnFilterControllerContent) : LexiconFilterMenu(context, view) {
    override fun getLabel(position: Int): String {
        return "筛选"
    }
}
