/*
 * Runs the request through safeApiCall and emits exactly one value into the collector: the result,
 * or null after a caught failure.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun requestFlowResponseBlock(
    collector: FlowCollector<Any?>,
    requestCall: suspend () -> Any?,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
) {
    collector.emit(safeApiCall(requestCall, errorBlock))
}
