/*
 * Returns the result of the scoped request lambda, or null after safeApiMultiCall reports a
 * non-cancellation failure to errorBlock.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

import kotlinx.coroutines.CoroutineScope

internal suspend fun requestMultiResponseBlock(
    requestCall: suspend CoroutineScope.() -> Any?,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
): Any? {
    return safeApiMultiCall(requestCall, errorBlock)
}
