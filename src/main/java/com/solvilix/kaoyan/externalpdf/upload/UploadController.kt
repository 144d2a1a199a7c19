/*
 * Shared state between the caller and a running upload: cancellation flag and handler, pause and
 * finished flags, a completion signal and a progress listener. Flags are atomic or volatile so
 * different threads can read them.
 */
package com.solvilix.kaoyan.externalpdf.upload

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred

class UploadController {
    private val cancelled = AtomicBoolean(false)
    private val cancelHandler = AtomicReference<(() -> Unit)?>(null)

    @Volatile
    var isPaused = false

    @Volatile
    var isFinished = false

    val completionSignal = CompletableDeferred<Unit>()

    var progressListener: ((Long, Long) -> Unit)? = null

    fun isCancelled(): Boolean = cancelled.get()

    // A handler registered after cancellation runs immediately.
    fun setCancelHandler(handler: (() -> Unit)?) {
        // Storing before checking, while cancel sets before reading, means a racing handler runs
        // at least once and possibly twice.
        cancelHandler.set(handler)
        if (isCancelled()) {
            handler?.invoke()
        }
    }

    fun cancel() {
        cancelled.set(true)
        cancelHandler.get()?.invoke()
    }
}
