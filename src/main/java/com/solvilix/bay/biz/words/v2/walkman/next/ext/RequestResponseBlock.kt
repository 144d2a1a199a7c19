/*
 * Returns the request's result, or null once safeApiCall has reported the failure.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.ext

internal suspend fun requestResponseBlock(
    requestCall: suspend () -> Any?,
    errorBlock: ((code: Int, msg: String?) -> Unit)?
): Any? {
    return safeApiCall(requestCall, errorBlock)
}
