/*
 * A cancellation handler that drops the ad's stored continuation for any cause, null included.
 */
package com.solvilix.biz.quote

/**
 * 展示每日金句的协程被取消后的回调，清除保存的协程。
 */
private class ShowQuoteErrorCallback(
    private val ad: DailyQuoteAd
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        ad.showQuoteContinuation = null
    }
}
