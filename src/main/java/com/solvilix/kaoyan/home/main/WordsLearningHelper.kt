/*
 * Starts a word-study session from the home screen. A click first asks WordsProgressRecovery for a
 * prepared session. If there is none, a chain of IO calls on HomeRepository picks one outcome: the
 * plan page, the check-in page, a toast, or a dialog offering another round. Each coroutine runs
 * in the given lifecycle scope, shows the activity's progress dialog while it works, rethrows
 * cancellation and turns other exceptions into a toast. Either dialog button starts a second
 * coroutine that recovers progress, starts the next turn and opens the plan page.
 */
package com.solvilix.kaoyan.home.main

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.solvilix.bay.biz.words.tp.WordsForTpService
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.core.network.coroutine.asBayHttpException
import com.solvilix.kaoyan.home.api.CanInitNextTurnResponse
import com.solvilix.kaoyan.home.api.CheckinResponse
import com.solvilix.kaoyan.home.api.CurrentUserPrileVikResponse
import com.solvilix.kaoyan.home.api.LearningStatusResponse
import com.solvilix.lib.runtime.ui.Renderable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import registry.ComponentRegistryImpl
import app.home.repo.HomeRepository
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class WordsLearningHelper(
    private val activity: Activity,
    private val lifecycleScope: LifecycleCoroutineScope
) {

    private val api = HomeRepository.getInstance(activity)
    /**
     * Resolved once, at construction, from the component registry; both page openers below
     * navigate through it.
     */
    private val tipManager: WordsForTpService = ComponentRegistryImpl.getInstance().get(WordsForTpService::class.java)

    fun handleWordsLearningClick() {
        lifecycleScope.launch {
            showProgress()
            try {
                // A non-null result goes straight into StudyActivity. Null means there is nothing
                // to resume, so the server checks decide what to open.
                val prepared = WordsProgressRecovery.prepareLearning(activity)
                if (prepared != null) {
                    activity.startActivity(StudyActivity.createMainIntent(activity, prepared))
                } else {
                    checkAndStartLearning()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the lifecycle scope can end the coroutine without it
                // being shown as an error toast.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                showError(e)
            } finally {
                // Runs on success, error and cancellation alike, so the progress dialog shown
                // above is always dismissed.
                dismissProgress()
            }
        }
    }

    private suspend fun checkAndStartLearning() {
        val book = try {
            withContext(Dispatchers.IO) { api.fetchCurrentUserPrileVik() }
        } catch (e: HttpException) {
            // A 404 for the current book sends the user to the plan page and ends the flow. Any
            // other HTTP code propagates to the caller's catch and becomes a toast.
            if (e.code() == 404) {
                openPlanPage()
                return
            }
            throw e
        }
        val checkinResponse = withContext(Dispatchers.IO) { api.fetchCheckinStatus() }
        // The check-in page opens only when isBdcTaskFinished holds; otherwise the learning status
        // of the current book decides.
        if (isBdcTaskFinished(checkinResponse)) {
            openCheckinPage()
        } else {
            val bookId = book.prilevikId
            val statusResponse = try {
                withContext(Dispatchers.IO) { api.fetchLearningStatus(bookId) }
            } catch (e: HttpException) {
                // A 412 shows the loading toast and ends the flow quietly instead of reporting an
                // error.
                if (e.code() == 412) {
                    showDataLoadingToast()
                    return
                }
                throw e
            }
            // An unfinished status opens the plan page. A finished one with remainingCount 2 asks
            // whether a next turn can start and shows the dialog, while a count of 0 shows the
            // daily-limit toast.
            if (!statusResponse.isFinished) {
                openPlanPage()
            } else {
                val remainingCount = statusResponse.remainingCount
                if (remainingCount > 0) {
                    val nextTurn = try {
                        withContext(Dispatchers.IO) { api.fetchCanInitNextTurn(bookId, 1) }
                    } catch (e: HttpException) {
                        if (e.code() == 412) {
                            showDataLoadingToast()
                            return
                        }
                        throw e
                    }
                    showNextTurnDialog(book, statusResponse, nextTurn)
                } else {
                    Toast.makeText(activity, "今日再来一组次数已达上限", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showNextTurnDialog(
        book: CurrentUserPrileVikResponse,
        status: LearningStatusResponse,
        canInit: CanInitNextTurnResponse
    ) {
        // The first callback starts the next turn with mode 1, the second with a null mode.
        WordsNextTurnDialog(
            activity,
            book,
            status.remainingCount,
            canInit.isOk,
            {
                handleInitNextTurn(book.prilevikId, 1)
            },
            {
                handleInitNextTurn(book.prilevikId, null)
            }
        ).show()
    }

    private fun handleInitNextTurn(bookId: String, mode: Int?) {
        lifecycleScope.launch {
            showProgress()
            try {
                // Recovery runs before the next turn is started on the server, and the plan page
                // opens only if both succeed.
                WordsProgressRecovery.recover(activity)
                withContext(Dispatchers.IO) {
                    api.initLearningNextTurn(bookId, mode)
                }
                openPlanPage()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                showError(e)
            } finally {
                dismissProgress()
            }
        }
    }

    private fun openPlanPage() {
        tipManager.startStudyActivity(activity)
    }

    private fun openCheckinPage() {
        tipManager.openFavorites(activity)
    }

    private fun showDataLoadingToast() {
        Toast.makeText(activity, "数据加载中，请稍后再试", Toast.LENGTH_SHORT).show()
    }

    private fun showError(e: Exception) {
        val httpException = e.asBayHttpException()
        // The message falls back in order. A blank server errorMessage such as " " falls through
        // to e.message, and a null e.message falls through to the fixed text.
        val message = httpException?.errorMessage?.takeIf { it.isNotBlank() } ?: e.message ?: "出错了，请稍后再试"
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Activities that are not Renderable get no progress dialog, and this call does nothing for
     * them.
     */
    private fun showProgress() {
        (activity as? Renderable)?.showProgressDialog()
    }

    private fun dismissProgress() {
        (activity as? Renderable)?.dismissProgressDialog()
    }

    /**
     * Returns true only when the status is exactly NOT_YET_CHECKIN and the first task with code
     * bdc has finishStatus FINISHED. Any other status, or no bdc task at all, gives false.
     */
    private fun isBdcTaskFinished(response: CheckinResponse): Boolean {
        if (response.status != "NOT_YET_CHECKIN") {
            return false
        }
        return response.tasks.firstOrNull { it.code == "bdc" }?.finishStatus == "FINISHED"
    }

    companion object
}
