package com.solvilix.lib.webview.core

/**
 * The web page view under the name that some page listeners use.
 */
typealias WebViewCore = IWebView
