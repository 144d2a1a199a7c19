/*
 * Runs caller actions from an Activity behind a suspend word-progress recovery step, handing both
 * to PendingWordsWebAction on a main-thread coroutine scope. The run methods differ only in the
 * recovery they supply: prepareLearning by default, recover for runSynced, while runLearning keeps
 * the prepared book and opens StudyActivity itself. Host lifecycle calls are forwarded to the
 * pending action, and destroy also cancels the scope.
 */
package com.solvilix.kaoyan.webview

import android.app.Activity
import android.widget.Toast
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.biz.common.UserUtils
import com.solvilix.core.network.coroutine.asBayHttpException
import com.solvilix.kaoyan.home.main.WordsProgressRecovery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import logging.Logger

class WordsLearningWebGuard(
    private val activity: Activity
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Main.immediate runs UI
     * work such as Toast and startActivity inline when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val pendingAction = PendingWordsWebAction(
        scope = scope,
        currentUser = { UserUtils.getUserId(activity) },
        isAvailable = { !activity.isFinishing && !activity.isDestroyed },
        recover = { WordsProgressRecovery.prepareLearning(activity) }
    )

    fun destroy() {
        pendingAction.destroy()
        // Once cancelled, the scope cancels any coroutine started in it, so the guard cannot be
        // reused after destroy.
        scope.cancel()
    }

    fun pause() {
        pendingAction.cancelJob()
    }

    fun onActivityPause() {
        pendingAction.pause()
    }

    fun onActivityResume() {
        pendingAction.resume()
    }

    fun runWhenReady(action: Runnable) {
        runWhenReadyOrFail(action)
    }

    @JvmOverloads
    fun runWhenReadyOrFail(action: Runnable, onFailure: Runnable? = null) {
        runAction(action, onFailure)
    }

    private fun runAction(
        action: Runnable,
        onFailure: Runnable?,
        recover: (suspend () -> Unit)? = null
    ) {
        // The failure message falls back from a non-blank HTTP error message, to a non-blank
        // exception message, to fixed text.
        pendingAction.runWithRecovery(
            action = { action.run() },
            onFailure = { error ->
                Logger.error(TAG, "pending recovery failed", error)
                val message = error.asBayHttpException()?.errorMessage
                    ?.takeIf { it.isNotBlank() }
                    ?: error.message?.takeIf { it.isNotBlank() }
                    ?: "学习进度同步失败，请稍后重试"
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                onFailure?.run()
            },
            recoverBeforeAction = recover ?: {
                WordsProgressRecovery.prepareLearning(activity)
                // prepareLearning returns the book, so this Unit makes the lambda fit suspend ()
                // -> Unit.
                Unit
            }
        )
    }

    fun runLearning(action: Runnable) {
        var localBook: UserPrileVikData? = null
        runAction(
            {
                // localBook is set only by the recovery lambda: while it is null the caller's
                // action runs, otherwise StudyActivity opens with that book instead.
                val book = localBook
                if (book == null) {
                    action.run()
                } else {
                    activity.startActivity(StudyActivity.createMainIntent(activity, book))
                }
            },
            onFailure = null,
            recover = {
                localBook = WordsProgressRecovery.prepareLearning(activity)
            }
        )
    }

    fun runSynced(action: Runnable, onFailure: Runnable) {
        runAction(
            action,
            onFailure,
            recover = {
                WordsProgressRecovery.recover(activity)
            }
        )
    }

    private companion object {
        private const val TAG = "WordsLearningWebGuard"
    }
}
