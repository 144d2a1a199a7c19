package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module

/**
 * Told whether words are marked for removal: the remove action is enabled while any is marked.
 */
interface FavoritesLoadListener {
    fun onRemoveEnabled()
    fun onRemoveDisabled()
}
