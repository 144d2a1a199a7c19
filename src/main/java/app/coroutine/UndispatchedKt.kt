/*
 * Runs suspend blocks at once on the calling thread instead of dispatching them.
 * startCoroutineUndispatched installs the context's thread-local elements around the first run. It
 * hands a non-suspended result or a thrown error to the completion. The two ScopeCoroutine helpers
 * use the scope coroutine itself as the continuation and pass the outcome through
 * makeCompletingOnce, so unfinished children turn the result into COROUTINE_SUSPENDED. The timeout
 * variant swallows only its own timeout, returning the block's result instead.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // This may return a wrapped continuation for debug probes, and every later step uses that one.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = actualCompletion.context
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(actualCompletion)
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            // The thread context is restored even when the block throws synchronously.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous failure is delivered to the completion instead of propagating to the
        // caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When suspended, the block resumes the completion itself later, so nothing is delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(
    receiver: R,
    block: suspend R.() -> T
): Any? {

    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the throwable routes it through the same completion path as a normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children still running keep the scope from completing, so the caller suspends until they
    // finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()

}

internal fun <T, R> ScopeCoroutine<T>.undispatchedTimeoutResult(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    (state as? CompletedExceptionally)?.let {
        val cause = it.cause
        // Only a timeout of this very coroutine falls back to the block's own result
        if (cause !is TimeoutCancellationException ||
            cause.coroutine !== this
        ) {
            throw cause
        }
        // If the block itself threw, that failure takes precedence over the timeout.
        if (result is CompletedExceptionally) throw result.cause
        // For example, if the block returned 5 but the state records this coroutine's own timeout,
        // 5 is returned.
        return result
    }

    return state.unboxState()
}
