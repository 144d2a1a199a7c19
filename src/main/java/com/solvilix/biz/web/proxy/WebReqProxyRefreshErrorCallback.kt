/*
 * Ignores refresh failures, so the last stored proxy switch stays in effect.
 */
package com.solvilix.biz.web.proxy

internal object WebReqProxyRefreshErrorCallback : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // do nothing
    }
}
