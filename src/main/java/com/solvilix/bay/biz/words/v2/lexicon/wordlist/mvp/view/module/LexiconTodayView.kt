/*
 * Today's-words list view; it adds only deletion of the row at a given position.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView

class LexiconTodayView(wordListView: WordListView) : LexiconListView(wordListView) {
    fun removeItem(position: Int) {
        wordListView.removeItem(position)
    }
}
