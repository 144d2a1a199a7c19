package com.solvilix.biz.account.user.misc

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.biz.account.user.single.LoginHttpException
import java.io.IOException

/**
 * The message that the sign-in screens show for a failure (an HTTP failure from its response body): the server's
 * own message when its error body has one, else a plain one for a network or a server failure.
 */
object ErrorMessageMapper {
    @JvmStatic
    fun toMessage(error: Throwable?): String? = when (error) {
        null -> null
        is LoginHttpException -> toMessage(error.resp)
        is RespException -> error.errorBody?.message?.takeIf { it.isNotEmpty() }
            ?: if (error.cause is IOException) CONNECT_ERROR else SERVER_ERROR
        is IOException -> CONNECT_ERROR
        else -> SERVER_ERROR
    }

    private const val CONNECT_ERROR = "网络连接异常，请检查网络后重试"
    private const val SERVER_ERROR = "服务器开小差了，请稍后再试"
}
