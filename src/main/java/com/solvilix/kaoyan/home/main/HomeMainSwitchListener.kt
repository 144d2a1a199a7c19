/*
 * Intercepts web view URL loads that start with the native home-switch scheme and posts a
 * HomeMainSwitchEvent carrying the "to" query parameter on the event bus. onUrlLoading consumes
 * every matching URL, even when "to" is missing or empty.
 */
package com.solvilix.kaoyan.home.main

import android.net.Uri
import android.text.TextUtils
import app.activity.lifecycle.ActivityHost
import app.event2.HomeMainSwitchEvent
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import bus.EventBus
import java.util.regex.Pattern

/**
 * 处理 home_switch 调用，按参数 to 切换首页
 */
class HomeMainSwitchListener(activityHost: ActivityHost?) : WebViewListenerAdapter(activityHost) {
    /**
     * The leading ^ anchors the match, so find() succeeds only when the URL starts with this
     * prefix.
     */
    private val urlPrefix: String = "^solvilix.native.app://kaoyan/home_switch"
    private val pattern: Pattern = Pattern.compile(urlPrefix)

    private fun openSwitch(url: String) {
        val uri: Uri = Uri.parse(url)
        val type = uri.getQueryParameter("to")
        // A missing or empty "to" posts no event.
        if (TextUtils.isEmpty(type)) return
        EventBus.post(HomeMainSwitchEvent(type!!))
    }

    public override fun checkNativeCall(url: String?): Boolean {
        // A null URL is never treated as a native call.
        return (url != null) && pattern.matcher(url).find()
    }

    public override fun onUrlLoading(url: String?): Boolean {
        // 返回 true 表明事件消费掉
        if (TextUtils.isEmpty(url)) return false
        if (checkNativeCall(url)) {
            openSwitch(url!!)
            return true
        }
        return false
    }
}
