/*
 * Receives a deep-link intent and hands its URI string to DeepLinkRouter. It opens the main screen
 * and finishes when the intent has no URI, the router does not support it, or handling does not
 * return true.
 */
package com.solvilix.kaoyan.external

import android.os.Bundle
import app.deeplink.DeepLinkRouter
import com.solvilix.biz.common.BizActivity
import navigation.IntentFactory

/**
 * Deep Link 处理 Activity
 */
class DeepLinkHandlerActivity : BizActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        if (data != null && DeepLinkRouter().let { it.isSupportedUri(data.toString()) && it.handleUri(this, data.toString()) == true }) {
            // 路由成功，直接跳转
            return
        }

        // 路由失败，跳转首页
        startActivity(IntentFactory.createMainIntent(this))
        finish()
    }

    override fun onStop() {
        super.onStop()
        // The success path returns without calling finish(), so finishing here removes this
        // activity once the routed screen covers it.
        finish()
    }
}
