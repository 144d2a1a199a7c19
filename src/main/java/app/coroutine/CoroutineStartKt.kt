/*
 * Starts coroutines through their context's interceptor using cancellable resumption. Any
 * throwable raised while starting goes to resumeWithException, which fails the given continuation
 * and then rethrows to the caller.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * The failure goes to parent, not to completion, which is the continuation being resumed.
 */
public fun startCoroutineCancellable(completion: Continuation<Unit>, parent: Continuation<*>) {
    runCatching {
        completion.intercepted().resumeCancellableWith(Result.success(Unit))
    }.onFailure {
        parent.resumeWithException(it)

    }
}

// Fails the continuation with the exception, then rethrows it to the caller.
private fun Continuation<*>.resumeWithException(exception: Throwable): Nothing {
    resumeWith(Result.failure(exception))
    throw exception
}


public fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R, completion: Continuation<T>
) {
    runCatching {
        // The coroutine is created without starting it, and intercepted wraps it so the first
        // resume goes through the context's dispatcher.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit))
    }.onFailure {
        completion.resumeWithException(it)
    }

}
