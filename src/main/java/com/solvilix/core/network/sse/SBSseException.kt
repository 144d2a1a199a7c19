/*
 * Builds an SSE failure carrying the HTTP status and a peeked copy of the error body, from
 * whatever throwable and response the listener got.
 */
package com.solvilix.core.network.sse

import okhttp3.Response

class SBSseException(
    message: String,
    cause: Throwable? = null,
    val httpCode: Int = -1,
    val errorBody: String? = null
) : RuntimeException(message, cause) {
    companion object {
        /**
         * Both inputs may be null; then code is -1, body is null, and the message is "SSE
         * failure". Code 500 with a cause message "timeout" gives "SSE failure (HTTP 500):
         * timeout".
         */
        fun fromResponse(
            e: Throwable?,
            response: Response?,
        ): SBSseException {
            val code = response?.code ?: -1
            // peekBody reads at most 8192 bytes without consuming the response body, and any read
            // error gives null.
            val body = runCatching { response?.peekBody(8192)?.string() }.getOrNull()
            return SBSseException(
                message = buildString {
                    append("SSE failure")
                    // 当 code > 0 时会生成这个字段
                    if (code > 0) {
                        append(" (HTTP $code)")
                    }
                    // 异常非空时，输出异常信息
                    e?.message?.takeIf(String::isNotBlank)?.let { append(": $it") }
                },
                cause = e,
                httpCode = code,
                errorBody = body
            )
        }
    }
}
