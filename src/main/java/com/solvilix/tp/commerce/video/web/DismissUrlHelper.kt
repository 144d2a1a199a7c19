package com.solvilix.tp.commerce.video.web

/**
 * 关闭 WebView 的 URL 检测工具
 *
 * checkNativeCall 与 onUrlLoading 都会用到该判断，因此统一提供 `isDismissUrl`。
 */
object DismissUrlHelper {

    /**
     * 判断 [url] 是否为关闭 WebView 的 URL。
     */
    fun isDismissUrl(url: String?): Boolean = url == "solvilix.native.app://tp/webview/dismiss"
}
