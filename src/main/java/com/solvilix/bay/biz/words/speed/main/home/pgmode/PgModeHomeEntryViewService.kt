/*
 * Fetches the learn status for the user's cached book, using RetryWithDelay(5, 800), and reads the
 * entry view on success or failure. Both lateinit fields must be set before fetchTurnInfo runs,
 * because reading either one while unset throws. The context must also be a WgActivity for the
 * lifecycle binding. FetchDataCallback starts that fetch only when a PageState has neither setting
 * nor info.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode

import android.content.Context
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.prilevik.cache.PrileVikCache
import app.model.PageState
import app.retry.RetryWithDelay
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class PgModeHomeEntryViewService {

    private lateinit var mContext: Context
    private lateinit var mPgModeEntryView: PgModeEntry

    private fun showEntryView() {
        // 入口视图未初始化时会抛出异常
        mPgModeEntryView
    }

    private fun fetchTurnInfo() {
        val data = PrileVikCache.getUserPrileVik(mContext)
        // With no cached book, no request is made and no callback runs.
        if (data != null) {
            LearnApiClient.getInstance(mContext)
                .getLearnStatus(data.prilevikId)
                .bindLifecycle(mContext as WgActivity).retryWhen(RetryWithDelay(5, 800))
                .subscribeWithCallbacks(mContext, {
                    showEntryView()
                }, {
                    // 入口视图未初始化时会抛出异常
                    mPgModeEntryView
                })
        }
    }

    /**
     * Starts with zero remaining, no next turn allowed and the book unavailable until a caller
     * sets the fields.
     */
    class NextTurnInfo {
        var remainingCount = 0
        var canInitNextTurn = false
        var bookAvailable = false
    }

    private class FetchDataCallback(private val service: PgModeHomeEntryViewService) : (PageState) -> Unit {
        override fun invoke(data: PageState) {
            if (data.setting == null && data.info == null) {
                service.fetchTurnInfo()
            }
            // 入口视图未初始化时会抛出异常
            service.mPgModeEntryView
        }
    }

    /**
     * Every error, including a null one, ends with the same entry view read as the success path,
     * but never triggers a fetch.
     */
    private class FetchDataErrorCallback(private val service: PgModeHomeEntryViewService) : (Throwable?) -> Unit {
        override fun invoke(e: Throwable?) {
            // 入口视图未初始化时会抛出异常
            service.mPgModeEntryView
        }
    }

}
