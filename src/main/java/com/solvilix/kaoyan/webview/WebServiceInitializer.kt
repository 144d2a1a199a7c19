/*
 * Initializes the plain WebView at module start, and the X5 WebView only after privacy acceptance,
 * using a context wrapped by Shield.
 */
package com.solvilix.kaoyan.webview

import android.content.Context
import com.solvilix.lib.shield.Shield
import initializer.ModuleInitializer

/**
 * 组件初始化
 */
class WebServiceInitializer : ModuleInitializer {

    override fun init(context: Context) {
        WebService.initWebView(context)
    }

    override fun initWhenPrivacyAccepted(context: Context) {
        WebService.initX5WebView(Shield.wrap(context, "tbs"))
    }
}
