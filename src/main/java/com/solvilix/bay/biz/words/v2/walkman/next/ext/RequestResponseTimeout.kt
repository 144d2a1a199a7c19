/*
 * Runs requestResponseBlock under a ten-second limit.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.withTimeout

internal suspend fun requestResponseTimeout(
    requestCall: suspend () -> Any?,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
): Any? {
    // 设置超时报错
    return withTimeout(1000 * 10) {
        // A timeout escapes as TimeoutCancellationException and never reaches errorBlock.
        requestResponseBlock(requestCall, errorBlock)
    }
}
