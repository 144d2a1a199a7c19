/*
 * Defines the view side of the home notebook entry card, which the hub drives through visibility
 * toggles and built EntryUiState objects.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry

import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryUiState

/**
 * @Desc 首页单词本入口
 */
interface WordsEntryView {
    interface WordsEntryViewCallback

    fun setLoading(isLoading: Boolean)

    fun setErrorVisible(visible: Boolean)

    fun setContentVisible(visible: Boolean)

    fun setRefreshing(showErrorToast: Boolean)

    fun showViewState(
        viewState: EntryUiState,
        isBookLearnStatusNull: Boolean
    )
}
