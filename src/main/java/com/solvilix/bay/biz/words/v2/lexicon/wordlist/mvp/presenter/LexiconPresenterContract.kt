/*
 * Contract for the word-list screen's presenter: init takes the starting page filter and an
 * optional search keyword, and destroy tears it down.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter

import mvp.MvpPresenter

import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.LexiconModelContract
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.LexiconView2

interface LexiconPresenterContract : MvpPresenter<LexiconModelContract, LexiconView2> {
    fun init(initialFilter: Int, searchKey: String?)

    fun destroy()
}
