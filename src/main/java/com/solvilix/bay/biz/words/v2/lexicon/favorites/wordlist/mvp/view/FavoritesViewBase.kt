package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view

import app.progress.ProgressIndicator
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.CheckableView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.FavoritesSimpleView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.LearningView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.TodayView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.UnlearnedView

/**
 * Screen-level contract for the favorites word lists. The per-tab views are reached through the
 * accessor methods.
 */
interface FavoritesViewBase : ProgressIndicator {


    fun refresh()

    fun clearEmpty()

    fun showRefreshing()

    fun hideRefreshing()

    fun setListener(listener: Listener)

    fun release()

    fun showEmptyView()

    fun hideEmptyView()

    /**
     * Returns the view whose rows can show check boxes in edit mode.
     */
    fun checkableView() : CheckableView

    fun showContent()
    fun hideContent()

    fun todayView(): TodayView

    fun learningView(): LearningView

    fun unlearnedView(): UnlearnedView

    fun simpleView() : FavoritesSimpleView

    fun resetFooter()

    fun isPendingRemove(): Boolean

    fun exitEditMode()


     fun isEditing(): Boolean

    fun onLoadFinished()

    fun resetPage()

    fun selectTab(position: Int)

    fun setEditable(editable: Boolean)

    fun showTitle(title: String?)

    fun setRefreshEnabled(enabled: Boolean)

    fun showMessage(message:String)

    fun updateCount(size: Int)

    /**
     * Events the view sends back to its presenter.
     */
    interface Listener {

        fun onRefresh()

        fun onFirstLoad()

        fun onPageChanged(page: Int)

        fun onItemPageClick(page: Int)

        fun onEdit()

        fun onBack()

        fun onDone()

        fun onTodayClick()

        fun onLearningClick()

        fun onSelectionChanged()


    }
}
