/*
 * Runs at most one background job at a time: a suspend recovery step, then action, or onFailure if
 * recovery throws. Callbacks fire only while not destroyed or paused, with isAvailable true and
 * the same user as at launch. pause and destroy cancel the job, while resume only clears the flag,
 * so nothing reruns until runWithRecovery is called again.
 */
package com.solvilix.kaoyan.webview

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class PendingWordsWebAction(
    private val scope: CoroutineScope,
    private val currentUser: () -> String,
    private val isAvailable: () -> Boolean,
    private val recover: suspend () -> Unit,
) {
    private var job: Job? = null
    private var destroyed = false
    private var paused = false

    private fun canRun(user: String): Boolean =
        !destroyed && !paused && isAvailable() && user == currentUser()

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    fun destroy() {
        destroyed = true
        cancelJob()
    }

    fun pause() {
        paused = true
        cancelJob()
    }

    fun resume() {
        paused = false
    }

    fun runWithRecovery(
        action: () -> Unit,
        onFailure: (Exception) -> Unit,
        recoverBeforeAction: suspend () -> Unit,
    ) {
        if (destroyed || paused || !isAvailable()) return
        val activeJob = job
        // A call made while a job is active is dropped, not queued.
        if (activeJob?.isActive == true) return

        // Bind callbacks to the account that started this call so results
        // are dropped once the current user has changed.
        val user = currentUser()
        // Lazy start makes job hold this coroutine before its body runs, so the check in finally
        // can match it.
        val newJob = scope.launch(start = CoroutineStart.LAZY) {
            try {
                try {
                    recoverBeforeAction()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it is not reported as a failure.
                    throw e
                } catch (e: Exception) {
                    kotlin.coroutines.coroutineContext.ensureActive()
                    if (canRun(user)) onFailure(e)
                    return@launch
                }

                kotlin.coroutines.coroutineContext.ensureActive()
                if (canRun(user)) action()
            } finally {
                // Clearing only when job is still this coroutine keeps a finishing old job from
                // clearing a newer one.
                if (job === kotlin.coroutines.coroutineContext[Job]) {
                    job = null
                }
            }
        }
        job = newJob
        newJob.start()
    }
}
