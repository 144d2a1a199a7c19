/*
 * A suspend function object that binds a DailyQuoteAd and a host, so callers pass only the target
 * ViewGroup and get loadQuote's result or null.
 */
package com.solvilix.biz.quote

import android.view.ViewGroup

import ads.IHost
import ads.IQuoteInner

/**
 * 准备每日金句：在给定的容器中为 [host] 加载金句内容。
 */
private class PrepareQuoteLoader(
    private val ad: DailyQuoteAd,
    private val host: IHost
) : suspend (ViewGroup) -> IQuoteInner? {

    override suspend fun invoke(group: ViewGroup): IQuoteInner? {
        return ad.loadQuote(host = host, loadTarget = group)
    }
}
