/*
 * A module start-up hook that adds a new DailyQuoteUrlHandler to the shared UrlHandlerRegistry
 * each time init runs.
 */
package com.solvilix.biz.quote

import android.content.Context

import com.solvilix.biz.common.utils.UrlHandlerRegistry

import initializer.ModuleInitializer

internal class QuoteUrlInitializer : ModuleInitializer {

    override fun init(context: Context) {
        UrlHandlerRegistry.register(DailyQuoteUrlHandler())
    }
}
