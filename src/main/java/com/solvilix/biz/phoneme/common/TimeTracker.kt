/*
 * Reports study time in seconds. start records a timestamp and launches an IO loop that uploads
 * the seconds since the last mark every 30 seconds, moving the mark forward. stop uploads the
 * remainder, cancels the loop and clears the mark. init must run before any upload; until then the
 * uploader is a no-op and time is dropped. Each upload runs in its own coroutine on the supervisor
 * scope.
 */
package com.solvilix.biz.phoneme.common

import android.content.Context
import com.solvilix.biz.phoneme.api.PhonemeApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.phoneme.PhonemeServiceProvider

object TimeTracker {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Volatile because init writes it while uploads read it on IO threads.
     */
    @Volatile
    private var uploader: suspend (Int) -> Unit = {}

    private var timerJob: Job? = null
    /**
     * A value of 0 means not running, and both upload paths return early on it.
     */
    private var startMillis: Long = 0L

    fun init(context: Context) {
        val appContext = context.applicationContext
        val service: PhonemeApiService = PhonemeServiceProvider.createService(appContext)
        uploader = { usedTime ->
            try {
                service.postStudyTime(mapOf("used_time" to usedTime, "mode" to 5))
            } catch (_: Exception) {
            }
        }
    }

    @Synchronized
    fun start() {
        // Repeated starts are ignored while running, so the mark is not reset.
        if (timerJob != null) return
        startMillis = System.currentTimeMillis()
        timerJob = scope.launch {
            while (true) {
                delay(30_000L) // 30 seconds
                uploadElapsed()
            }
        }
    }

    @Synchronized
    fun stop() {
        // The final upload goes to its own coroutine on scope rather than inside timerJob, so
        // cancelling the loop does not cancel it.
        uploadElapsedBlocking()
        timerJob?.cancel()
        timerJob = null
        startMillis = 0L
    }

    @Synchronized
    private fun uploadElapsed() {
        if (startMillis == 0L) return
        val now = System.currentTimeMillis()
        // For example, start at 1000 and now at 31500 gives 30 seconds, and the mark moves to
        // 31500.
        val elapsed = ((now - startMillis) / 1000L).toInt()
        startMillis = now
        if (elapsed <= 0) return
        scope.launch {
            uploader(elapsed)
        }
    }

    @Synchronized
    private fun uploadElapsedBlocking() {
        if (startMillis == 0L) return
        val now = System.currentTimeMillis()
        val elapsed = ((now - startMillis) / 1000L).toInt()
        // Clearing the mark makes later uploads no-ops until start is called again.
        startMillis = 0L
        if (elapsed <= 0) return
        scope.launch {
            uploader(elapsed)
        }
    }
}
