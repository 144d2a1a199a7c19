/*
 * Tracks a web page in WebPageRegistry from creation to destruction and bumps its revision on each
 * page start. It passes the host activity to the feedback runtime on every page start and finish.
 * It claims no native calls.
 */
package com.solvilix.kaoyan.feedback

import android.os.Build
import android.os.Bundle
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import app.activity.lifecycle.ActivityHost
import webview.WebPageView

@Keep
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
internal class ScreenshotPageListener(private val host: ActivityHost) :
    WebViewListenerAdapter(host) {

    private var web: WebPageView? = null

    override fun checkNativeCall(call: String?) = false

    override fun onCreate(webView: WebPageView, bundle: Bundle?) {
        web = webView
        WebPageRegistry.register(webView, host.activity)
    }

    /**
     * Unregisters the view held since onCreate, then drops the reference.
     */
    override fun onDestroy() {
        WebPageRegistry.unregister(web)
        web = null
    }

    override fun onPageFinished(url: String?) {
        ScreenshotFeedbackSettings.runtime?.onActivityChanged(host.activity)
    }

    override fun onPageStarted(url: String?) {
        WebPageRegistry.bumpRevision(web)
        ScreenshotFeedbackSettings.runtime?.onActivityChanged(host.activity)
    }
}
