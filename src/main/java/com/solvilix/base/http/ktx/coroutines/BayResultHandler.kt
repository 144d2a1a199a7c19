package com.solvilix.base.http.ktx.coroutines

/**
 * Result callbacks of a flow collected with [bayCollect].
 */
interface BayResultHandler<T> {
    fun handleSuccess(value: T)

    fun handleError(err: Throwable)
}
