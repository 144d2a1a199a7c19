/*
 * Holds at most one process-wide HTTP error handler. The coroutine helpers look it up when a 401
 * or 427 response arrives.
 */
package com.solvilix.core.network.coroutine

import retrofit2.HttpException
import java.util.concurrent.atomic.AtomicReference

object HttpErrorHandlerRegistry {

    // 注意：当前未提供注销 Handler 的方法
    private val handler = AtomicReference<HttpErrorHandler?>(null)

    fun getHandler(): HttpErrorHandler? = handler.get()

    /**
     * Replaces any earlier handler. AtomicReference makes the new value visible to threads that
     * read it later.
     */
    fun setHandler(handler: HttpErrorHandler) {
        HttpErrorHandlerRegistry.handler.set(handler)
    }

    interface HttpErrorHandler {

        /**
         * 状态码 401 时回调
         */
        fun onUnauthorized(exception: HttpException)

        /**
         * 状态码 427 时回调
         */
        fun onStatus427(exception: HttpException)
    }
}
