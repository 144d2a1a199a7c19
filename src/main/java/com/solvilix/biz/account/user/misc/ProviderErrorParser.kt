/*
 * Extracts a non-empty provider_user_id from the errors JSON of a 403 response, first unwrapping a
 * LoginHttpException to its response; any other status, shape or exception gives null.
 */
package com.solvilix.biz.account.user.misc

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.biz.account.user.single.LoginHttpException
import kotlin.jvm.JvmStatic

/**
 * 解析 403 错误的 errors 中携带的 provider_user_id。
 *
 * 解析失败统一返回 null。
 */
object ProviderErrorParser {

    @JvmStatic
    fun extractProviderUserId(error: Throwable?): String? {
        return try {
            val re = toRespException(error) ?: return null
            if (re.httpCode != 403) return null
            // errors must be a JSON object with a primitive value, e.g. {"provider_user_id":"42"}
            // gives "42".
            val errors = re.errorBody?.errors ?: return null
            errors.takeIf { it.isJsonObject }
                ?.asJsonObject
                ?.get("provider_user_id")
                ?.takeIf { it.isJsonPrimitive }
                ?.asString
                ?.takeIf { it.isNotEmpty() }
        } catch (t: Throwable) {
            null
        }
    }

    private fun toRespException(error: Throwable?): RespException? = when (error) {
        is LoginHttpException -> error.resp
        is RespException -> error
        else -> null
    }
}
