package com.solvilix.kaoyan.home.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.solvilix.biz.web.container.BayWebViewContainer
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.kaoyan.databinding.LayoutHomeNativeBinding
import com.solvilix.lib.webview.ProgressBayWebView
import app.activity.ActivityHolder
import app.activity.lifecycle.ActivityHost
import org.json.JSONObject

class LinkHandleWebView(activity: Activity, binding: LayoutHomeNativeBinding) {
    private val webview: ProgressBayWebView = binding.linkHandleWebview
    private val jsBridge = ActivityHolder(activity)
    /**
     * Toolbar, pull-to-refresh and progress bar are all turned off.
     */
    private val container = BayWebViewContainer.Builder(jsBridge, LinkHandleListener(jsBridge), webview).setToolbarEnabled(false).setRefreshEnabled(false).setProgressEnabled(false).build()

    class LinkHandleListener(private val host: ActivityHost?) : DefaultWebViewListener(host)

    fun handleUrl(url: String) {
        // Quote the URL as a JS string literal so quotes in it cannot break out of the call
        webview.evaluateJavascript("handleUrl(${JSONObject.quote(url)})", null)
    }

    /**
     * handleUrl calls the JavaScript handleUrl that this page defines, so the page must finish
     * loading first.
     */
    fun loadHandlerPage() {
        webview.loadUrl("file:///android_asset/home_link_handler.html")
    }

    /**
     * The lifecycle forwarders below need to be called from the matching Activity callbacks so the
     * container tracks the Activity state.
     */
    fun handleIntent(intent: Intent?, savedInstanceState: Bundle?) = container.onCreate(intent, savedInstanceState)

    fun resumeContainer() = container.onResume()

    fun pauseContainer() = container.onPause()

    fun destroyContainer() = container.onDestroy()

    fun startContainer() = container.onStart()

    fun stopContainer() = container.onStop()
}
