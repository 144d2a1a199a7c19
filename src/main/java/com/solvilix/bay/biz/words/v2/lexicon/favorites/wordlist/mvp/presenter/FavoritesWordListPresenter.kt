/*
 * A presenter contract that ties the favorites model and view types together and adds setters for
 * a list index and a selected date string.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter

import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.FavoritesModelContract
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.FavoritesViewBase

import mvp.MvpPresenter

interface FavoritesWordListPresenter : MvpPresenter<FavoritesModelContract, FavoritesViewBase> {
    fun setIndex(index: Int)
    fun setSelectedDate(date: String)
}
