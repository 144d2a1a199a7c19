/*
 * Handles two custom-scheme links from web content: a store-comment request and a membership
 * payment success. For both, RatingPrompt decides whether to show a rating prompt or post a page
 * event. checkNativeCall and onUrlLoading match the same two prefixes, and the parent adapter
 * handles every other URL.
 */
package com.solvilix.bay.biz.words.v2.base.market

import android.app.Activity
import android.net.Uri
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import app.rating.RatingPrompt
import page.ListenHost as ActivityPage
import app.activity.lifecycle.ActivityHost

class MarketRatingListener(host: ActivityHost) : WebViewListenerAdapter(host) {
    /**
     * Read once from the host when the listener is constructed.
     */
    private val activity: Activity = mWebViewHost.activity

    companion object {}

    override fun checkNativeCall(url: String?): Boolean {
        return url !=null && (url.startsWith("solvilix.native.app://appstore/comment") ||
                url.startsWith("solvilix.native.app://words/vip/pay/success"))
    }

    override fun onUrlLoading(url: String?): Boolean {
        if (url != null && url.startsWith("solvilix.native.app://appstore/comment")) {
            if (RatingPrompt.shouldPromptRating(activity)) {
                // A missing source becomes "", which falls to the else branch. For example,
                // ?source=badge shows the prompt, while ?source=home only posts an event.
                val source = Uri.parse(url).getQueryParameter("source") ?: ""
                when (source) {
                    "badge", "continuousCheckin", "deskmate" ->
                        RatingPrompt.promptRating(
                            activity as ActivityPage,
                            RatingPrompt.getPageTitle(source)
                        )
                    else ->
                        RatingPrompt.postPageEvent(RatingPrompt.getPageTitle(source))
                }
            }
            // Returns true even when shouldPromptRating is false, so the link is always consumed
            // and never loaded by the web view.
            return true
        } else if (url != null && url.startsWith("solvilix.native.app://words/vip/pay/success")) {
            if (RatingPrompt.shouldPromptRating(activity)) {
                RatingPrompt.postPageEvent("成为单词会员")
            }
            return true
        }
        return super.onUrlLoading(url)
    }
}
