/*
 * Runs a suspending request and turns each failure into an errorBlock callback plus a null result,
 * while letting coroutine cancellation propagate. safeApiCall calls a plain lambda.
 * safeApiMultiCall runs its lambda inside coroutineScope, so the lambda can start child
 * coroutines.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

internal suspend fun <T> safeApiCall(
    requestCall: suspend () -> T,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
): T? {
    try {
        return requestCall.invoke()
    } catch (e: Exception) {
        // Cancellation is rethrown so timeouts and scope cancellation still stop the caller. Only
        // Exception is caught, so Errors propagate unchanged.
        when (e) {
            is CancellationException -> throw e
            is HttpException -> errorBlock?.invoke(e.code(), e.message())
            else -> errorBlock?.invoke(-1, e.message)
        }
    }
    return null
}

internal suspend fun <T> safeApiMultiCall(
    requestCall: suspend CoroutineScope.() -> T,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
): T? {
    try {
        // coroutineScope waits for every child the lambda starts. A failing child cancels its
        // siblings and is thrown here.
        return coroutineScope { requestCall.invoke(this) }
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> throw e
            is HttpException -> errorBlock?.invoke(e.code(), e.message())
            else -> errorBlock?.invoke(-1, e.message)
        }
    }
    return null
}
