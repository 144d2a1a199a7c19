/*
 * Drives the home entry view from learn status. Callers must assign mContext and mPgModeEntryView
 * before fetchNextTurnInfo or before either FetchData callback touches the view. fetchNextTurnInfo
 * reads the cached user book, requests its learn status, binds the request to the activity
 * lifecycle with retries, then shows or hides the view.
 */
package com.solvilix.bay.biz.words.speed.main.home.k12

import android.content.Context
import android.view.View
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.prilevik.cache.PrileVikCache
import app.retry.RetryWithDelay
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks

/** 首页入口 */
class K12ModeHomeEntryViewService {
    /**
     * Must be a WgActivity, since fetchNextTurnInfo casts it when binding the lifecycle.
     */
    internal lateinit var mContext: Context

    internal lateinit var mPgModeEntryView: View

    internal fun fetchNextTurnInfo() {
        // Without a cached user book nothing is requested and visibility is left as it was.
        val userBook = PrileVikCache.getUserPrileVik(mContext) ?: return

        val learnStatus = LearnApiClient.getInstance(mContext)
            .getLearnStatus(userBook.prilevikId)

        val retriedLearnStatus = learnStatus
            .bindLifecycle(mContext as WgActivity)
            .retryWhen(RetryWithDelay(5, 800))

        // Success shows the entry view; failure after retries hides it.
        retriedLearnStatus.subscribeWithCallbacks(mContext, { showEntryView() }, { mPgModeEntryView.visibility = View.GONE })
    }


    private fun showEntryView() {
        mPgModeEntryView.visibility = View.VISIBLE
    }

    /**
     * Value holder filled by NextTurnInfoCombiner through its setters.
     */
    class NextTurnInfo {
        private var notStarted: Boolean = false
        private var canInitNextTurn: Boolean = false
        private var remainingCount: Int = 0
        fun setNotStarted(notStarted: Boolean) {
            this.notStarted = notStarted
        }
        fun setCanInitNextTurn(canInitNextTurn: Boolean) {
            this.canInitNextTurn = canInitNextTurn
        }
        fun setRemainingCount(remainingCount: Int) {
            this.remainingCount = remainingCount
        }
    }
}
