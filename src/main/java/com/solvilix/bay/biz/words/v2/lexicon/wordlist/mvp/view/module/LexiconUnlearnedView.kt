/*
 * Unlearned-words list view; it adds removeItem, which the presenter calls after a successful
 * swipe.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView

class LexiconUnlearnedView(wordListView: WordListView) : LexiconListView(wordListView) {
    fun removeItem(position: Int) {
        wordListView.removeItem(position)
    }
}
