package com.solvilix.tp.commerce.video.feature.controlbar

import android.os.Handler
import android.os.Looper

/**
 * Runs one pending task after a delay; scheduling again replaces the pending task, cancel drops it.
 */
interface DelayedRunner {
    fun schedule(delayMillis: Long, task: () -> Unit)
    fun cancel()
}

/** [DelayedRunner] on the main looper. */
class HandlerDelayedRunner(private val handler: Handler = Handler(Looper.getMainLooper())) : DelayedRunner {
    private var pending: Runnable? = null

    override fun schedule(delayMillis: Long, task: () -> Unit) {
        cancel()
        val runnable = Runnable {
            pending = null
            task()
        }
        pending = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    override fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
