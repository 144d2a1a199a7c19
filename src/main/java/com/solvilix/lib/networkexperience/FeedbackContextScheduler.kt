/*
 * Runs feedback context collection on an executor, and a concurrent map keeps at most one queued
 * or running job per context id. A job looks the context up and resets the buffer when none is
 * found; otherwise it prepares the context, and only a sampling state leads to an upload request.
 * Exceptions, linkage errors and assertion errors from the callbacks are swallowed. The id is
 * released when the job ends or when it cannot be queued.
 */
package com.solvilix.lib.networkexperience

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs best-effort feedback context collection on an executor, at most one pending job per context id. */
class FeedbackContextScheduler(
    private val context: (String) -> NetworkFeedbackContext?,
    private val prepareContext: (NetworkFeedbackContext) -> PreparedContext,
    private val resetBuffer: () -> Unit,
    private val triggerUpload: () -> Unit,
    private val executor: Executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "feedback-network-context").apply { isDaemon = true }
    },
) {
    private val activeContexts = ConcurrentHashMap<String, Boolean>()

    fun submit(contextId: String) {
        // putIfAbsent returns the old value, so a repeat submit returns here until the key is
        // removed.
        if (activeContexts.putIfAbsent(contextId, true) != null) return
        try {
            executor.execute {
                try {
                    val currentContext = context.invoke(contextId)
                    if (currentContext == null) {
                        resetBuffer.invoke()
                        return@execute
                    }
                    val prepared = prepareContext.invoke(currentContext)
                    if (prepared.state is NetworkExperienceState.SamplingState) {
                        try {
                            if (prepared.contextId != contextId) {
                                prepareContext.invoke(currentContext)
                            }
                        } finally {
                            // This runs in finally so that the upload is still requested if the
                            // second preparation throws.
                            triggerUpload.invoke()
                        }
                    }
                } catch (e: Exception) {
                    // Ignored: collection is best-effort.
                } catch (e: LinkageError) {
                    // Ignored: collection is best-effort.
                } catch (e: AssertionError) {
                    // Ignored: collection is best-effort.
                } finally {
                    activeContexts.remove(contextId)
                }
            }
        } catch (e: RuntimeException) {
            // execute may reject the task, for example after shutdown, and dropping the key keeps
            // later submits for this id possible.
            activeContexts.remove(contextId)
        }
    }
}
