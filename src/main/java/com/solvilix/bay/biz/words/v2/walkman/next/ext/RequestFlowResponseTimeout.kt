/*
 * Gives requestFlowResponseBlock a ten-second limit (1000 * 10 milliseconds).
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

internal suspend fun requestFlowResponseTimeout(
    collector: FlowCollector<Any?>,
    requestCall: suspend () -> Any?,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
) {
    // 设置超时报错
    withTimeout(1000 * 10) {
        // safeApiCall rethrows the cancellation caused by expiry, so TimeoutCancellationException
        // reaches the caller instead of errorBlock. The emit also runs inside this limit.
        requestFlowResponseBlock(collector, requestCall, errorBlock)
    }
}
