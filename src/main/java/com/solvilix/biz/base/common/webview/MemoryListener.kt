/*
 * Web view hook that turns loads of the memory-point URL into a native MemoryDialog and lets the
 * back key close that dialog first. The dialog is built lazily on first use, so the back callback
 * checks the lazy delegate before touching the dialog; this avoids creating a dialog just to test
 * whether it is showing.
 */
package com.solvilix.biz.base.common.webview

import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import com.solvilix.biz.base.ws.MemoryDialog
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import webview.WebPageView
import app.activity.lifecycle.ActivityHost

/**
 * 处理找记忆点的跳转
 */
@Keep
class MemoryListener(host: ActivityHost) : WebViewListenerAdapter(host) {

    private val mActivity = host.activity

    private var mWebView: WebPageView? = null
    private val mDialogDelegate = lazy { MemoryDialog(mActivity) }
    private val mMemoryDialog by mDialogDelegate

    private val urlMemoryPoint = "https://web.lexi.example/memory/politics/learning/big-bay-direction"


    init {
        host.registerCallbacks(object : ActivityHost.ActivityCallbacks {
            override fun onBackPressed() = if (mDialogDelegate.isInitialized() && mMemoryDialog.isShowing) {
                mMemoryDialog.dismiss()
                true
            } else {
                false
            }
        })
    }

    override fun checkNativeCall(s: String?): Boolean = s?.contains(urlMemoryPoint) ?: false

    override fun onCreate(webView: WebPageView?, bundle: Bundle?) {
        super.onCreate(webView, bundle)
        mWebView = webView
    }

    override fun onUrlLoading(s: String?): Boolean {
        return if (s?.contains(urlMemoryPoint) == true) {
            val uri = Uri.parse(s)
            // Missing query parameters become empty strings; for example, ...?plan_id=7 shows the
            // dialog with knowledge point "" and plan "7", knowledge point first in the pair.
            val planId = uri.getQueryParameter("plan_id") ?: ""
            val knowledgePointId = uri.getQueryParameter("knowlege_point_id") ?: ""
            mMemoryDialog.show(knowledgePointId to planId)
            true
        } else {
            super.onUrlLoading(s)
        }
    }
}
