/*
 * Contract a favorites word-list screen fulfils, on top of ProgressIndicator. It exposes the
 * current list and one view per tab, each a FavoritesWordListView. It also offers calls for
 * counts, the upload area, delete-all and remove states, edit mode, empty state, tab selection and
 * bottom-bar animation. User actions flow back through Listener, registered with setListener.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view

import app.progress.ProgressIndicator
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.FavoritesSimpleView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.FavoritesWordListView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.LearningView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.TodayView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.UnlearnedView

/**
 * Screen-level contract for the favorites word lists. The per-tab views are reached through the
 * properties.
 */
interface FavoritesViewBase : ProgressIndicator {

    val currentModule: FavoritesWordListView

    val todayView: TodayView

    val learningView: LearningView

    val unlearnedView: UnlearnedView

    val simpleView: FavoritesSimpleView

    fun setListener(listener: Listener)

    fun release()

    fun updateCount(count: Int)

    fun resetUploadView()

    fun showUploadView()

    fun hideUploadView()

    fun hideUploadProgress()

    fun showDeleteAllDialog()

    fun showRemoveEnabled()

    fun setRemoveDisabled()

    fun setCurrentTab(currentTab: Int)

    fun isManageCancelShown(): Boolean

    fun isEmptyShown(): Boolean

    fun setEmptyVisible(empty: Boolean)

    fun refreshAllLists()

    fun hideImportTip(s: String?)

    fun setStartStudyText(status: String)

    fun clearSelection()

    fun setEditMode(enabled: Boolean)

    fun showTodayTaskTip()

    fun animateBottomOut()

    fun resetBottomTranslation()

    /**
     * Callbacks the screen raises for clicks and changes. The implementation passed to setListener
     * receives them, including the confirmed delete-all and a changed hide count.
     */
    interface Listener {

        fun onDeleteAllClick()

        fun onHideCountChanged(count: Int)

        fun onEditClick()

        fun onAddWordClick()

        fun onActionClick()

        fun onWordsTableClick(wordType: Int)

        fun onConfirmDeleteAllWords()

        fun onStudyClick()

        fun onRefreshClick()

        fun onUpdateLearnItems()
    }
}
