/*
 * Loads the home notebook entry card and pushes the result into an attached WordsEntryView. attach
 * must run before fetchData, since both request callbacks use the lateinit context and view. On
 * success, any user book data is cached. The card state is then built from the learn status when
 * it exists. Otherwise a fallback state with the task area still loading is shown, and the status
 * request is issued once more. Failure of either request switches the card to its error state.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry

import android.content.Context
import words.entry.BookStatus
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.speed.main.home.entry.vm.EntryUiState
import logging.Logger
import app.prilevik.cache.PrileVikCache

/**
 * Desc: 单词本管理入口
 */
class WordsHomeNotebookEntryViewServiceHub(
    // 发起入口数据请求，结果通过成功/失败回调返回
    private val fetchRequest: (onSuccess: (BookStatus) -> Unit, onFailure: (Throwable?) -> Unit) -> Unit,
    // 发起学习状态重试请求，结果通过成功/失败回调返回
    private val retry412Request: (onSuccess: (LearnApi.LearnStatusData) -> Unit, onFailure: (Throwable?) -> Unit) -> Unit
) {
    private lateinit var mContext: Context
    private lateinit var mWordsEntryView: WordsEntryView

    /**
     * Becomes true only when the retry request succeeds, and nothing resets it, so it stays true
     * across later fetches.
     */
    var retry412Succeeded = false
        private set

    internal companion object {
        private const val TAG = "WordsHomeNotebookEntryViewServiceHub"
    }

    fun attach(context: Context, wordsEntryView: WordsEntryView) {
        mContext = context
        mWordsEntryView = wordsEntryView
    }

    /**
     * 加载整个入口卡片区数据
     */
    fun fetchData() {
        fetchRequest(
            { data ->
                Logger.log(TAG, "fetchData: ")
                // Only a non-null user book is cached; when it is missing, the cache is left
                // untouched.
                data.userPrileVik?.let {
                    // 更新文单书缓存
                    PrileVikCache.saveUserPrileVik(mContext, it)
                }

                // The learn status is read from favoriteStatus, and a null value selects the
                // fallback branch below.
                val learnStatusData = data.favoriteStatus
                Logger.log(TAG, "fetchData: data.mLearnStatusData == null ${learnStatusData == null}")
                if (learnStatusData == null) {
                    // Passing true tells the view that the learn status was missing for this
                    // state.
                    mWordsEntryView.showViewState(createFallbackViewState(data), true)
                    scheduleRetry412()
                    Logger.log(TAG, "fetchData: need retry412")
                } else {
                    Logger.log(TAG, "fetchData: ${learnStatusData.date}")
                    mWordsEntryView.showViewState(createLearnStatusViewState(data), false)
                }

                // Loading ends only after a state has been shown, on both success branches.
                mWordsEntryView.setLoading(false)
            },
            {
                // A failed fetch hides the content, shows the error and turns refreshing off.
                mWordsEntryView.setLoading(false)
                mWordsEntryView.setErrorVisible(true)
                mWordsEntryView.setContentVisible(false)
                mWordsEntryView.setRefreshing(false)
            }
        )
    }

    private fun retry412() {
        retry412Request(
            {
                markRetrySucceeded()
                Logger.log(TAG, "retry412 success")
            },
            { error ->
                mWordsEntryView.setErrorVisible(true)
                mWordsEntryView.setContentVisible(false)
                mWordsEntryView.setRefreshing(false)
                Logger.log(TAG, "retry412 failure ${error?.message}")
            }
        )
    }

    /**
     * Runs the retry at once, with no delay or repeat.
     */
    private fun scheduleRetry412() {
        retry412()
    }

    private fun markRetrySucceeded() {
        retry412Succeeded = true
    }

    /**
     * Example: prileVik present and userPrileVik null gives showTaskEntrance true; bookId
     * falls back from userPrileVik to prileVik, then to an empty string.
     */
    private fun createFallbackViewState(data: BookStatus): EntryUiState {
        return EntryUiState(
            saveCount = data.userPrileVik?.savedWordsCount ?: 0,
            totalBooks = data.userPrileVik?.prileVikCount ?: 0,
            bookId = data.userPrileVik?.bookId ?: data.prileVik?.bookId ?: "",
            taskAmount = 0,
            showTaskEntrance = data.prileVik != null && data.userPrileVik === null,
            showTaskArea = true,
            taskLoading = true,
        )
    }

    /**
     * Example: amount 5 with no prileVik shows both entrance and area; amount 0 with a
     * prileVik hides both.
     */
    private fun createLearnStatusViewState(data: BookStatus): EntryUiState {
        // A missing status, task or amount counts as zero tasks.
        val taskAmount = data.favoriteStatus?.task?.amount ?: 0
        return EntryUiState(
            saveCount = data.userPrileVik?.savedWordsCount ?: 0,
            totalBooks = data.userPrileVik?.prileVikCount ?: 0,
            bookId = data.userPrileVik?.bookId ?: data.prileVik?.bookId ?: "",
            taskAmount = taskAmount,
            showTaskEntrance = taskAmount > 0 && data.prileVik == null,
            showTaskArea = taskAmount > 0 || data.prileVik == null,
        )
    }
}
