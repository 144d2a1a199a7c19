/*
 * Wraps a WordListView and forwards list operations to it, and it is the base of every favorites
 * tab list. It keeps its own copy of checkbox visibility. It also holds an optional position
 * listener that learns from updateTotal whether the list has words. Subclasses may override the
 * open forwarders.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module

import android.widget.Toast
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView

open class FavoritesWordListView(protected val mWordListView: WordListView) : CheckableView {

    /**
     * Mirrors the last setShowCheck value. isShowCheck reads this field, not the widget.
     */
    private var checkVisible = false

    /**
     * Optional, so notifyItemClick does nothing while it is unset.
     */
    private var positionListener: PositionListener? = null

    interface PositionListener {
        fun onItemClick(page: Int)
    }

    override fun isShowCheck(): Boolean {
        return checkVisible
    }

    /**
     * Stores the flag before pushing it to the list so both agree.
     */
    override fun setShowCheck(flag: Boolean) {
        checkVisible = flag
        mWordListView.setShowCheck(flag)
    }

    override fun reload() {
        mWordListView.reloadWordList()
    }

    open fun getWordListView(): WordListView {
        return mWordListView
    }

    open fun addControllerBar(item: WordListControllerBar.ControllerItem) {
        mWordListView.addItemControllerBar(item)
    }

    /**
     * The first argument tells whether the page is past the first: page 0 passes false, and page 2
     * passes true.
     */
    open fun updateList(page: Int) {
        mWordListView.updateDataList(page != 0, page)
    }

    open fun updateControllerBar(item: WordListControllerBar.ControllerItem) {
        mWordListView.updateItemControllerBar(item)
    }

    open fun refresh() {
        mWordListView.refreshWordList()
    }

    open fun removeChecked() {
        mWordListView.removeCheckedItems()
    }

    open fun setOpenContent(item: WordListControllerBar.ControllerItem) {
        mWordListView.setItemControllerBarOpenContent(item)
    }

    open fun setSelected(item: WordListControllerBar.ControllerItem) {
        mWordListView.setItemControllerBarSelected(item)
    }
    fun notifyItemClick(position: Int){
        positionListener?.onItemClick(position)
    }


    /**
     * Shows the list's total and tells the position listener whether it can be studied: 0 when it
     * holds words, 1 when it is empty.
     */
    fun updateTotal(total: Int) {
        mWordListView.setTotal(total)
        notifyItemClick(if (total > 0) 0 else 1)
    }

    fun setPositionListener(listener: PositionListener) {
        this.positionListener = listener
    }

    open fun setEventListener(eventListener: WordListView.Listener) {
      return mWordListView.setListener(eventListener)
    }

    open fun setControllerBarState(item: WordListControllerBar.ControllerItem, state: Boolean) {
      return mWordListView.setItemControllerBarState(item, state)
    }

    open fun showToast(message: String) {
        Toast.makeText(mWordListView.context, message, Toast.LENGTH_SHORT).show()
    }




}
