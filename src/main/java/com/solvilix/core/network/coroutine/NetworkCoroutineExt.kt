/*
 * Turns rx Observables into suspend calls, and turns Retrofit HTTP failures into BayHttpException
 * after telling the registered handler about 401 and 427 codes.
 */
package com.solvilix.core.network.coroutine

import com.solvilix.core.network.BayHttpException
import retrofit2.HttpException
import rx.Observable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with the first item or the error. After the first resume isActive is false, so later
 * emissions are ignored. Cancelling the coroutine unsubscribes.
 */
suspend fun <T> Observable<T>.awaitResult(): T =
    suspendCancellableCoroutine { continuation ->
        val subscription = subscribe(
            { if (continuation.isActive) continuation.resume(it) },
            { if (continuation.isActive) continuation.resumeWithException(it) }
        )
        continuation.invokeOnCancellation { subscription.unsubscribe() }
    }

/**
 * Returns null for non-HTTP throwables or for ones without a response. For example, code 401 with
 * handleUnauthorized true calls onUnauthorized and then wraps the exception. A false flag skips
 * only the callback.
 */
fun Throwable.asBayHttpException(
    handleUnauthorized: Boolean = true,
    handleStatus427: Boolean = true
): BayHttpException? {
    if (this !is HttpException) {
        return null
    }
    if (this.response() == null) {
        return null
    }
    if (this.code() == 401 && handleUnauthorized) {
        HttpErrorHandlerRegistry.getHandler()?.onUnauthorized(this)
    } else if (this.code() == 427 && handleStatus427) {
        HttpErrorHandlerRegistry.getHandler()?.onStatus427(this)
    }
    return BayHttpException(this.response()!!)
}
