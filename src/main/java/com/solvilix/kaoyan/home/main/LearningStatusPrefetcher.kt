/*
 * Launches a background prefetch of learning statuses in the given lifecycle scope, in three steps
 * that each gate the next: pending local progress recovery, then the user's current book record,
 * then that book's learning statuses. Any failure in the first two steps ends the coroutine early,
 * while a failure in the last is only logged. Repository calls run on the IO dispatcher, and the
 * rest runs on the launching scope's dispatcher.
 */
package com.solvilix.kaoyan.home.main

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.home.repo.HomeRepository
import com.solvilix.kaoyan.util.net.retryOn412
import logging.Logger
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LearningStatusPrefetcher(private val context: Context) {

    fun prefetch(scope: LifecycleCoroutineScope) {
        scope.launch {
            try {
                WordsProgressRecovery.prepareLearning(context)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope still stops the coroutine instead of being
                // logged as a recovery failure.
                throw e
            } catch (e: Exception) {
                // 待同步进度没清空前，先不要拉远端状态覆盖本地，避免把未上传的学习结果冲掉。
                Logger.logException(TAG, "prefetch: pending recovery failed, skip stale remote status", e)
                return@launch
            }
            val bookId = try {
                val record = withContext(Dispatchers.IO) {
                    HomeRepository.getInstance(context).fetchCurrentUserPrileVik()
                }
                record.prilevikId
            } catch (e: HttpException) {
                // A 404 ends the prefetch without a warning, while other HTTP codes are logged
                // before returning.
                if (e.code() != 404) {
                    Logger.warn(TAG, "prefetch: fetchCurrentUserPrileVik failed code=${e.code()}")
                }
                return@launch
            } catch (e: Exception) {
                Logger.warn(TAG, "prefetch: fetchCurrentUserPrileVik error: ${e.message}")
                return@launch
            }

            try {
                // Statuses are fetched only with the book id from the step above, and the returned
                // value is discarded here.
                retryOn412 {
                    withContext(Dispatchers.IO) {
                        HomeRepository.getInstance(context).fetchLearningStatus(bookId)
                    }
                }
                Logger.debug(TAG, "prefetch: learning statuses prefetch completed")
            } catch (e: HttpException) {
                Logger.warn(TAG, "prefetch: fetchLearningStatus ended code=${e.code()}")
            } catch (e: Exception) {
                Logger.warn(TAG, "prefetch: fetchLearningStatus error: ${e.message}")
            }
        }
    }

    companion object {
        private const val TAG = "LearningStatusPrefetcher"
    }
}
