package com.solvilix.biz.web.handler

/** The handler classes that a [DefaultWebViewListener] builds, under the name Kotlin callers use. */
typealias WebViewHandler = WebViewListener
