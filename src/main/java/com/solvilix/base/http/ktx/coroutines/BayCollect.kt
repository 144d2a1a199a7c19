package com.solvilix.base.http.ktx.coroutines

import android.content.Context
import com.solvilix.base.http.resp.v3.sb.SBRespController
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Collects an API flow: each value goes to the handler's onSuccess; an upstream failure goes through
 * [SBRespController.dispatchError] (401/427 to on401/on427 and HostEnv, the rest to onFailure). Failures thrown by
 * the callbacks themselves are not caught. The callers name the handler in several ways (handler, next,
 * respHandlerV3, respHandler, onResult, callback): the first one given is used.
 */
suspend fun <T> Flow<T>.bayCollect(
    handler: SBRespHandler<in T>? = null,
    next: SBRespHandler<in T>? = null,
    respHandlerV3: SBRespHandler<in T>? = null,
    respHandler: SBRespHandler<in T>? = null,
    onResult: SBRespHandler<in T>? = null,
    callback: SBRespHandler<in T>? = null,
    resultHandler: BayResultHandler<in T>? = null
) {
    val respHandlerToUse: SBRespHandler<in T>? = handler ?: next ?: respHandlerV3 ?: respHandler ?: onResult ?: callback
    catch { e ->
        respHandlerToUse?.let { SBRespController.dispatchError(it, e) }
        resultHandler?.handleError(e)
    }.collect { value ->
        respHandlerToUse?.onSuccess(value)
        resultHandler?.handleSuccess(value)
    }
}

/**
 * Collects an API flow into two lambdas: each value to onSuccess, an upstream failure to onError (after the 401/427
 * handlers of HostEnv had their say through [SBRespController.dispatchError]).
 */
suspend fun <T> Flow<T>.bayCollect(
    context: Context,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
) {
    bayCollect(handler = object : SBRespHandler<T>() {
        override fun onSuccess(t: T) = onSuccess.invoke(t)

        override fun onFailure(e: Throwable) = onError.invoke(e)
    })
}
