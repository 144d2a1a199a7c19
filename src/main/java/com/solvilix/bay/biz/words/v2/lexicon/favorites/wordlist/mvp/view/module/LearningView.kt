/*
 * Tab view adding nothing to FavoritesWordListView; all behavior is inherited.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView

class LearningView(wordListView: WordListView) : FavoritesWordListView(wordListView) {
}
