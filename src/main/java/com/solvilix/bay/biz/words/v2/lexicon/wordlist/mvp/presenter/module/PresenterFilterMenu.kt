/*
 * Filter popup whose label is the fixed text 筛选.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.content.Context
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnFilterControllerContent

/**
 * 筛选菜单
 */
class PresenterFilterMenu(context: Context, content: LearnFilterControllerContent) :
    LexiconFilterMenu(context, content) {
    /**
     * The position is ignored, so every position returns the same label.
     */
    override fun getLabel(pos: Int): String {
        return "筛选"
    }
}
