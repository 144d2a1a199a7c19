/*
 * Runs suspending work on the IO dispatcher under a ten-second limit; past that, withTimeout
 * cancels the block and throws TimeoutCancellationException to the caller.
 */
package com.solvilix.bay.biz.words.v2.test.v2.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

suspend fun <T> requestSingleResponse(requestCall: suspend () -> T?): T? {
    val response = withContext(Dispatchers.IO) {
        // A null from requestCall is passed through unchanged, so a null result does not mean the
        // call timed out.
        withTimeout(10000L) {
            requestCall()
        }
    }
    return response
}

suspend fun <T> runInIO(requestBlock: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.IO) {
        withTimeout(10000L) {
            requestBlock()
        }
    }
}

suspend fun <T> withInIO(requestBlock: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.IO) {
        withTimeout(10000L) {
            requestBlock()
        }
    }
}
