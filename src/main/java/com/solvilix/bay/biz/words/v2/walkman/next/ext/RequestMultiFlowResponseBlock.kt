/*
 * Emits the result of safeApiMultiCall into the collector, or null once a failure has been
 * reported to errorBlock. The lambda runs with a CoroutineScope receiver, so it can start
 * concurrent child requests.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun requestMultiFlowResponseBlock(
    collector: FlowCollector<Any?>,
    requestCall: suspend CoroutineScope.() -> Any?,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
) {
    collector.emit(safeApiMultiCall(requestCall, errorBlock))
}
