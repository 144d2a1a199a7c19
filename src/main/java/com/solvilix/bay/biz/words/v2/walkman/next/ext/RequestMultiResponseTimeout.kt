/*
 * Runs requestMultiResponseBlock under a ten-second limit.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

internal suspend fun requestMultiResponseTimeout(
    requestCall: suspend CoroutineScope.() -> Any?,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
): Any? {
    // 设置超时报错
    return withTimeout(1000 * 10) {
        // On expiry, withTimeout throws TimeoutCancellationException instead of returning null,
        // because safeApiMultiCall rethrows cancellation.
        requestMultiResponseBlock(requestCall, errorBlock)
    }
}
