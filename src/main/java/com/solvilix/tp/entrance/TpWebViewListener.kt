/*
 * Lets the app's UrlRouter handle WebView URL loads first, and falls back to the default listener.
 */
package com.solvilix.tp.entrance

import com.solvilix.biz.web.handler.DefaultWebViewListener
import app.web.UrlRouter
import app.activity.lifecycle.ActivityHost

/**
 * TpWebViewListener is the customized H5/native interactive logic.
 */
class TpWebViewListener(host: ActivityHost) : DefaultWebViewListener(host) {

    /**
     * A null URL goes straight to the parent. If the router handles a URL, true consumes the load;
     * otherwise the parent decides.
     */
    override fun onUrlLoading(url: String?): Boolean {
        if (url == null) {
            return super.onUrlLoading(url)
        }
        if (UrlRouter.handleUrl(mWebViewHost.activity, url)) {
            return true
        } else {
            return super.onUrlLoading(url)
        }
    }
}
