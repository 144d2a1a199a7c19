package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module

/**
 * Reports whether a favorites list load succeeded or failed.
 */
interface FavoritesLoadListener {
    fun onLoadSuccess()
    fun onLoadFailure()
}
