package com.solvilix.biz.account.user.single

import com.solvilix.base.http.resp.v3.RespException

/**
 * Carrier for a v3 backend [RespException] together with the raw response [code].
 */
internal class LoginHttpException(
    val code: Int,
    val resp: RespException,
) : Exception(resp)
