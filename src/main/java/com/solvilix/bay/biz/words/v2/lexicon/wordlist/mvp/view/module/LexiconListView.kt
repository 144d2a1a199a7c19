/*
 * Base wrapper shared by the lexicon list sub-views around one WordListView. Nearly every method
 * forwards straight to the wrapped widget, so presenters work through this class. It adds swipe
 * setup, a toast helper and one optional SelectionListener that presenters fire through
 * notifySelected.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module

import android.content.Context
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import app.resources.DimenRes
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import device.DeviceUtils
import swipe.HorizontalSwipeCallback

open class LexiconListView(protected val wordListView: WordListView) {
    open fun setItemControllerBarState(item: WordListControllerBar.ControllerItem, enabled: Boolean) {
        wordListView.setItemControllerBarState(item, enabled)
    }

    open fun getListView(): WordListView {
        return wordListView
    }

    open fun updateItemControllerBar(item: WordListControllerBar.ControllerItem) {
        wordListView.updateItemControllerBar(item)
    }

    open fun addItemControllerBar(item: WordListControllerBar.ControllerItem) {
        wordListView.addItemControllerBar(item)
    }

    open fun clearControllerBar() {
        wordListView.clearControllerBar()
    }

    fun setControllerBarChangeListener(onChange: (Boolean) -> Unit) {
        wordListView.setControllerBarChangeListener(onChange)
    }

    fun setControllerBarEnabled(enable: Boolean) {
        wordListView.setControllerBarEnabled(enable)
    }

    /**
     * The swipe distance is the width42 dimension plus the margin8 dimension, and the margin is
     * zero on large landscape devices. Passing false does nothing, so it does not detach a helper
     * attached earlier. Each true call attaches another ItemTouchHelper.
     */
    fun enableSwipe(context: Context, enable: Boolean) {
        if (enable) {
            val itemWidth = context.resources.getDimensionPixelSize(DimenRes.width42)
            val itemMarge = if (DeviceUtils.isLargeLandscape(context)) 0
            else context.resources.getDimensionPixelSize(DimenRes.margin8)
            val swipeCallback = HorizontalSwipeCallback(itemWidth + itemMarge)
            val itemTouchHelper = ItemTouchHelper(swipeCallback)
            wordListView.attachItemTouchHelper(itemTouchHelper)
        }

    }

    open fun selectItemControllerBar(item: WordListControllerBar.ControllerItem) {
        return wordListView.setItemControllerBarSelected(item)
    }

    open fun updateDataList(selected: Boolean,position: Int) {
        wordListView.updateDataList(selected,position)
    }

    fun isControllerBarOpen(): Boolean {
        return wordListView.isControllerBarOpen()
    }

    open fun openItemControllerBar(item: WordListControllerBar.ControllerItem) {
        return wordListView.setItemControllerBarOpenContent(item)
    }

    open fun refresh() {
        wordListView.refreshWordList()
    }

    open fun setWordCount(count: Int) {
        wordListView.setTotal(count)
    }

    open fun reload() {
        wordListView.reloadWordList()
    }

    open fun setOrderChangeListener(orderChange: () -> Unit) {
        wordListView.setOrderChange(orderChange)
    }

    open fun setEventListener(eventListener: WordListView.Listener) {
        wordListView.setListener(eventListener)
    }

    /**
     * The toast uses the list widget's context and short duration.
     */
    open fun showToast(log: String) {
        Toast.makeText(wordListView.context, log, Toast.LENGTH_SHORT).show()
    }

    interface SelectionListener {
        fun onSelected(number: Int)
    }


    /**
     * Only one listener is held, and setSelectionListener replaces it. notifySelected is a no-op
     * until one is set.
     */
    private var selectionListener: SelectionListener? = null

    fun notifySelected(number: Int) {
        selectionListener?.onSelected(number)
    }

    fun setSelectionListener(selectionListener: SelectionListener) {
        this.selectionListener = selectionListener
    }
}
