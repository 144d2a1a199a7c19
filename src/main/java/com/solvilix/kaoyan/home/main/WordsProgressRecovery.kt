/*
 * Uploads learning progress that was saved locally but not yet synced, then picks the locally
 * cached word book to study. prepareLearning calls recover, which reads the current book and its
 * pending data through progressGate, clears the home words progress cache and uploads the pending
 * data through a callback bridged into a coroutine. The account id is captured at the start and
 * rechecked at several steps; a switch raises CancellationException, which both catch blocks
 * rethrow. Other recovery failures are logged in recover and swallowed by prepareLearning, so
 * loading continues.
 */
package com.solvilix.kaoyan.home.main

import android.content.Context

import app.cache.home.HomeCache
import app.prilevik.cache.PrileVikCache

import callback.LearnSubmitCallback

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.study.study.datasource.ExpiredMainLearnTaskException
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataManager
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataStorage
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataStorage.MainLearnDataWithUserBook
import com.solvilix.bay.biz.words.v2.study.study.datasource.PrileVikStudyRepository
import com.solvilix.biz.common.UserUtils

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import logging.Logger

internal object WordsProgressRecovery {
    private val progressGate = PendingProgressGate()

    private fun checkAccount(account: String, context: Context) {
        if (account != UserUtils.getAccountId(context)) throw CancellationException("账号已切换")
    }

    private suspend fun upload(
        context: Context,
        book: MainLearnDataWithUserBook,
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        val updater = PrileVikStudyRepository()
        // Registered before the upload starts, so cancelling the waiting coroutine also cancels
        // the repository's subscriptions.
        continuation.invokeOnCancellation { updater.cancelSubscriptions() }
        // Skips starting the upload when the coroutine was already cancelled before this block
        // ran.
        if (continuation.isActive) {
            Logger.i("TRACK_UPLOAD", "home: restore pending main learn data, book=${book.userPrileVikData.id}")
            updater.uploadLearnDataDirect(
                context,
                book.userPrileVikData,
                book.updateLearnItemData,
                PendingSyncCallback(continuation))
        }
    }

    /**
     * Bridges LearnSubmitCallback to the suspended upload: success and an expired task resume
     * normally, and any other error resumes with an exception.
     */
    private class PendingSyncCallback(
        private val continuation: CancellableContinuation<Unit>,
    ) : LearnSubmitCallback {
        override fun onError(throwable: Throwable?) {
            // An expired task counts as done, so the caller goes on to load the current task
            // instead of failing.
            if (throwable is ExpiredMainLearnTaskException) {
                Logger.w("TRACK_UPLOAD", "home: expired main learn task archived; load current task")
                // Each resume is guarded by isActive, so a continuation that was cancelled is not
                // resumed.
                if (continuation.isActive) continuation.resume(Unit)
            } else {
                if (continuation.isActive) {
                    // A null error is replaced with an IOException, so the caller receives a
                    // throwable.
                    continuation.resumeWithException(throwable ?: IOException("学习进度同步失败，请联网后重试"))
                }
            }
        }

        override fun onSuccess() {
            if (continuation.isActive) continuation.resume(Unit)
        }
    }


    /**
     * 先尝试恢复待同步进度，再从本地快照读取词书；账号切换时取消。
     */
    suspend fun prepareLearning(context: Context): UserPrileVikData? {
        // Captured before recovery, so an account switch during recovery or the cache read is
        // caught at the end.
        val account = UserUtils.getAccountId(context.applicationContext)
        try {
            recover(context)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (exception: Exception) {
            // Any non-cancellation recovery failure is only logged, so learning content still
            // loads from the local snapshot.
            Logger.w("TRACK_UPLOAD", "pending sync unavailable; continue loading learning content")
        }
        val localBook = withContext(Dispatchers.IO) {
            // Yields null when the cache read throws, the book id or dictionaryId is null or
            // blank, or the local learn data is not valid or its check throws.
            runCatching { PrileVikCache.getUserPrileVik(context.applicationContext) }
                .getOrNull()
                ?.takeIf {
                    !it.id.isNullOrBlank() &&
                        !it.prilevik?.dictionaryId.isNullOrBlank()
                }
                ?.takeIf {
                    runCatching { MainLearnDataManager.hasValidLocalData(context.applicationContext, it) }
                        .getOrDefault(false)
                }
        }
        // Rechecked after the IO work, so a book read under a previous account is not returned.
        if (account != UserUtils.getAccountId(context.applicationContext)) {
            throw CancellationException("账号已切换")
        }
        return localBook
    }

    suspend fun recover(context: Context) {
        val appContext = context.applicationContext
        val user = UserUtils.getAccountId(appContext)
        // stage and bookId are updated as work proceeds, so the error log names the step and book
        // that failed.
        var stage = "read_current_book"
        var bookId: String? = null
        var hasRead = false
        try {
            // 恢复阶段只比较词书标识。
            progressGate.runWithMutex(
                readSnapshot = {
                    withContext(Dispatchers.IO) {
                        stage = "read_current_book"
                        checkAccount(user, appContext)
                        val userBook = PrileVikCache.getUserPrileVik(appContext)
                        // A cached book with a blank id is a read failure; no cached book passes
                        // and yields a null snapshot.
                        if (userBook?.id.isNullOrBlank() == true && userBook != null) {
                            throw IOException("本地词书信息读取失败，请重试")
                        }
                        // If readSnapshot runs again, a book id that differs from the first read
                        // means the book changed mid-recovery, which cancels.
                        if (hasRead && userBook?.id != bookId) {
                            throw CancellationException("词书已切换")
                        }
                        bookId = userBook?.id
                        stage = if (hasRead) "verify_pending" else "read_pending"
                        hasRead = true
                        // Returns the pending data stored under the book id, or null when there is
                        // no book.
                        userBook?.let { MainLearnDataStorage.getData(appContext, it.id) }
                    }
                },
                uploadPending = { pending ->
                    stage = "clear_progress_cache"
                    HomeCache.clearWordsProgress(appContext)
                    withContext(Dispatchers.Main.immediate) {
                        // The home words progress cache is already cleared here; the account is
                        // checked once more right before uploading on the main dispatcher.
                        stage = "upload_pending"
                        checkAccount(user, appContext)
                        upload(appContext, pending)
                    }
                })
            // Catches an account switch that happened while the gate was running.
            checkAccount(user, appContext)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (exception: Exception) {
            // Non-cancellation errors are logged with the last stage reached and then rethrown to
            // the caller.
            Logger.e("TRACK_UPLOAD", "home: pending recovery failed, stage=$stage, book=$bookId", exception)
            throw exception
        }
    }
}
