/*
 * Builds the explicit Intent that opens DailyQuoteActivity; callers such as DailyQuoteUrlHandler
 * start it themselves.
 */
package com.solvilix.biz.quote

import android.content.Context
import android.content.Intent

import com.solvilix.base.http.resp.v3.sb.SBRespParser

object DailyQuoteNavigator {

    private val parser = SBRespParser()

    @JvmStatic
    fun createIntent(context: Context): Intent {
        return Intent(context, DailyQuoteActivity::class.java)
    }
}
