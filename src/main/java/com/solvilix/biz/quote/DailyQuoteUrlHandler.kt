/*
 * Routes URLs that contain the daily-quote path to DailyQuoteActivity: canHandle reports a match,
 * and handle checks the path again before starting the activity from the Renderable's context.
 */
package com.solvilix.biz.quote

import com.solvilix.lib.runtime.ui.Renderable

import java.util.regex.Pattern

import router.UrlHandler

internal class DailyQuoteUrlHandler : UrlHandler() {

    private companion object {
        private val urlPattern = Pattern.compile("/soup/mobile/quote/today")
    }

    override fun canHandle(renderable: Renderable, url: String): Boolean {
        val matcher = urlPattern.matcher(url)
        // find() matches the pattern anywhere in the string, so prefixes and query strings still
        // count as a match.
        return matcher.find()
    }

    override fun handle(renderable: Renderable, path: String): Boolean {
        val matcher = urlPattern.matcher(path)

        matcher.find().run {
            if (!this) return false
        }

        val context = renderable.context
        val intent = DailyQuoteNavigator.createIntent(context)
        renderable.startActivity(intent)

        return true
    }
}
