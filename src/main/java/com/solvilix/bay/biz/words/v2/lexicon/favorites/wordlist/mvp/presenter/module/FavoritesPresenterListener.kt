/*
 * Callbacks telling a listener when a word list's controller bar is shown or hidden.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module

interface FavoritesPresenterListener {
    fun onControllerBarHide()
    fun onControllerBarShow()
}
