/*
 * The scoped variant of requestFlowResponseCatch. It logs the throwable's message, reports a code
 * to errorBlock, and emits null so the flow still delivers a value.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import retrofit2.HttpException

internal suspend fun requestMultiFlowResponseCatch(
    collector: FlowCollector<Any?>,
    e: Throwable,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
) {
    Logger.log("requestMultiFlowResponse", "error: ${e.message}")
    // An HttpException supplies its status code. Every other throwable, including cancellation, is
    // reported as -1.
    when (e) {
        is HttpException -> errorBlock?.invoke(e.code(), e.message())
        else -> errorBlock?.invoke(-1, e.message)
    }
    collector.emit(null)
}
