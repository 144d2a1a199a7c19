/*
 * A shared base for the favorites list presenters. It holds the Android context, an optional
 * presenter listener, a FavoriteRemover built from that context, and an optional book-id supplier
 * that subclasses read when they need it.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module

import android.content.Context

import words.favorite.remove.FavoriteRemover

abstract class FavoritesBasePresenter(mContext: Context) {

    // 回调设置为可以为null
    private var mListener: FavoritesPresenterListener? = null

    protected val listener: FavoritesPresenterListener?
        get() = mListener

    val context: Context = mContext

    protected val dataLoader: FavoriteRemover = FavoriteRemover(mContext)

    /**
     * Subclasses invoke this at click time. A null provider and a null result both pass null
     * along.
     */
    var bookIdProvider: (() -> String?)? = null

    open fun release() {
        dataLoader.clearPending()
    }

    open fun start() {
        dataLoader.cancelRequest()
    }

    open fun setListener(listener: FavoritesPresenterListener) {
        mListener = listener
    }

    open fun setDataListener(listener: FavoritesLoadListener) {
        dataLoader.setListener(listener)
    }

}
