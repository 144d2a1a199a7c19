/*
 * A module start-up hook that registers the daily-quote privilege listener when init runs.
 */
package com.solvilix.biz.quote

import android.content.Context

import initializer.ModuleInitializer

internal class QuoteInitializer : ModuleInitializer {

    override fun init(context: Context) {
        DailyQuotePrivilegeHelper.registerListener()
    }
}
