/*
 * Limits requestMultiFlowResponseBlock, including all children started by its lambda, to ten
 * seconds.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

internal suspend fun requestMultiFlowResponseTimeout(
    collector: FlowCollector<Any?>,
    requestCall: suspend CoroutineScope.() -> Any?,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
) {
    // 设置超时报错
    withTimeout(1000 * 10) {
        // When the limit expires, the children are cancelled and safeApiMultiCall rethrows the
        // cancellation. The caller then gets TimeoutCancellationException rather than a null
        // emission.
        requestMultiFlowResponseBlock(collector, requestCall, errorBlock)
    }
}
