/*
 * Declares the book store presenter contract: callers store tab, tag and source parameters, fetch
 * tags to fill the view, and request a refresh.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.mvp.presenter

import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.model.BookStoreModelContract
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.view.BookStoreView2

import mvp.MvpPresenter

interface BookStoreActions : MvpPresenter<BookStoreModelContract, BookStoreView2> {


    fun refresh()

    fun setParams(currentTabId: String?, tagId: String?, fixedTagId: String?, fromSource: Boolean, practiceWithAutoNext: Boolean)

    fun fetchTags(from: String)
}
