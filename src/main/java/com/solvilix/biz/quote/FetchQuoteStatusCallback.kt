/*
 * Turns a Boolean callback into a coroutine resume, passing the switch state to a
 * CancellableContinuation that is still waiting.
 */
package com.solvilix.biz.quote

import kotlinx.coroutines.CancellableContinuation

/**
 * 获取每日金句开关状态后的回调，协程仍处于活动状态时用结果恢复它。
 */
private class FetchQuoteStatusCallback(
    private val cont: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(permitAvailable: Boolean) {
        if (cont.isActive) {
            cont.resumeWith(Result.success(permitAvailable))
        }
    }
}
