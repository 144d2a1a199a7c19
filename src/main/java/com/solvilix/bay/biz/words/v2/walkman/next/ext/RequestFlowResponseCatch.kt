/*
 * Handles a throwable that escaped a request flow. It logs the message, reports a code and message
 * to errorBlock, then emits null so collectors still receive a value.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import retrofit2.HttpException

internal suspend fun requestFlowResponseCatch(
    collector: FlowCollector<Any?>,
    e: Throwable,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
) {
    Logger.log("requestFlowResponse", "error: ${e.message}")
    // HTTP failures report their status code. Any other throwable reports -1 with its message.
    when (e) {
        is HttpException -> errorBlock?.invoke(e.code(), e.message())
        else -> errorBlock?.invoke(-1, e.message)
    }
    collector.emit(null)
}
