/*
 * Web view hook that catches loads of the feedback-log URL. It fetches a media token, passes the
 * token's key to the page through a JavaScript callback, then zips the feedback logs and uploads
 * the archive with that token on an IO thread. onCreate must run before any URL is handled,
 * because it sets the web view and context that the other methods use. Each new fetch or upload
 * first unsubscribes the previous one, and onDestroy unsubscribes both.
 */
package com.solvilix.biz.base.common.webview

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.solvilix.biz.base.ktx.subscribeBy
import com.solvilix.biz.common.model.MediaToken
import com.solvilix.biz.common.utils.AliYunClientUtil
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import webview.WebPageView
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import registry.ComponentRegistryImpl
import wl.FeedbackLogZipper
import app.api.MediaTokenProvider
import app.activity.lifecycle.ActivityHost

/**
 * 拦截反馈日志请求：获取 media key 回传给网页，并上传日志
 */
@Keep
class FeedbackListener(host: ActivityHost) : WebViewListenerAdapter(host) {

    private lateinit var mContext: Context
    private val urlLog = "lexi.native.app://words/redirect/feedback/log_media_key"

    private lateinit var mWebView: WebPageView
    private var mMediaTokenSubscription: Subscription? = null
    private var mUploadSubscription: Subscription? = null

    override fun onCreate(webView: WebPageView, bundle: Bundle?) {
        super.onCreate(webView, bundle)
        mWebView = webView
        mContext = webView.view.context
    }

    override fun checkNativeCall(url: String?): Boolean {
        return url?.contains(urlLog) ?: false
    }

    override fun onDestroy() {
        mMediaTokenSubscription?.takeIf { !it.isUnsubscribed }?.unsubscribe()
        mUploadSubscription?.takeIf { !it.isUnsubscribed }?.unsubscribe()
        super.onDestroy()
    }

    override fun onUrlLoading(url: String?): Boolean {
        // A URL containing urlLog is consumed by returning true, so the web view does not navigate
        // to it; a null or other URL goes to the default handling.
        return if (url?.contains(urlLog) != true) {
            // 未命中，跳转
            super.onUrlLoading(url)
        } else {
            // 命中 hook
            fetchMediaCode()
            true
        }
    }

    private fun callJSBack(mediaKey: String) {
        // Calls the page's window.onAppGetMediaKey with the key as a string literal.
        mWebView.evaluateJavascript("(function() {window.onAppGetMediaKey('${mediaKey}');})();")
    }

    private fun fetchMediaCode() {
        mMediaTokenSubscription?.takeIf { !it.isUnsubscribed }?.unsubscribe()
        mMediaTokenSubscription = MediaTokenProvider.getInstance(mContext)
            .fetchToken("feedback-log", "zip")
            .subscribeBy({
                callJSBack(it.key)
                uploadLog(it)
            }, {
                // If the token fetch fails, the page still gets a callback, with an empty key, and
                // no upload runs.
                callJSBack("")
            })
    }

    private fun uploadLog(token: MediaToken) {
        val zipper = ComponentRegistryImpl.getInstance().get(FeedbackLogZipper::class.java)
        mUploadSubscription?.takeIf { !it.isUnsubscribed }?.unsubscribe()
        mUploadSubscription = zipper.zip(mWebView.view.context)
            .flatMap {
                // Service and client errors are only printed; a single null is then emitted, so
                // the chain still reaches UploadSubscriber.
                try {
                    AliYunClientUtil.upload(
                        mWebView.view.context,
                        token,
                        it.absolutePath
                    )
                } catch (e: ServiceException) {
                    e.printStackTrace()
                } catch (e: ClientException) {
                    e.printStackTrace()
                }
                Observable.just(null)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(UploadSubscriber())
    }
}
