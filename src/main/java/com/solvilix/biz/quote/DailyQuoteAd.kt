/*
 * Implements the quote endpoint and banner interfaces and holds the coroutine waiting for a
 * quote-display result, which ShowQuoteErrorCallback clears on cancellation.
 */
package com.solvilix.biz.quote

import android.view.ViewGroup

import ads.IBanner
import ads.IHost
import ads.IQuoteEndpoint
import ads.IQuoteInner

import kotlinx.coroutines.CancellableContinuation

class DailyQuoteAd : IQuoteEndpoint, IBanner {

    // 正在等待金句展示结果的协程，取消时会被清空
    internal var showQuoteContinuation: CancellableContinuation<*>? = null

    internal suspend fun loadQuote(host: IHost, loadTarget: ViewGroup): IQuoteInner? {
        return null
    }

    companion object
}
