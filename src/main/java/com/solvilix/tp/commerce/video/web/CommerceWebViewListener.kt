package com.solvilix.tp.commerce.video.web

import androidx.annotation.Keep
import com.solvilix.biz.web.handler.DefaultWebViewListener
import app.activity.lifecycle.ActivityHost

/**
 * CommerceWebViewListener is the customized H5/native interactive logic for commerce webview.
 */
@Keep
class CommerceWebViewListener(host: ActivityHost) : DefaultWebViewListener(host) {

    /** 当加载到关闭 WebView 的 URL 时触发 */
    var onDismiss: () -> Unit = {}

    override fun checkNativeCall(url: String?): Boolean {
        // The match is exact, so the dismiss URL with any query string or fragment falls through
        // to super.
        if (DismissUrlHelper.isDismissUrl(url)) {
            // 关闭 URL 按 native 调用处理
            return true
        }
        return super.checkNativeCall(url)
    }

    override fun onUrlLoading(url: String?): Boolean {
        // Returning true consumes the dismiss URL after onDismiss runs, so super never loads it.
        if (DismissUrlHelper.isDismissUrl(url)) {
            onDismiss()
            return true
        }
        return super.onUrlLoading(url)
    }
}
