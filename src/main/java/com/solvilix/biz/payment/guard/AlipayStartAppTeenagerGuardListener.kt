/*
 * Intercepts WebView navigations to alipays URLs whose host plus path contains
 * platformapi/startapp while teenager mode is on, and either opens them at once or first requires
 * the payment password. checkNativeCall decides whether a URL is claimed. onUrlLoading asks
 * PaymentUnlockGuard whether unlock is needed and, if so, stores the URL and starts the unlock
 * screen under REQ_UNLOCK. The registered host callbacks keep that pending state across activity
 * recreation and consume it when the unlock result arrives.
 */
package com.solvilix.biz.payment.guard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.solvilix.biz.teenager.TeenagerModeHelper
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import app.activity.lifecycle.ActivityHost
import logging.Logger

/**
 * 拦截 alipays://platformapi/startapp 跳转,
 * 阻止青少年模式在第三方支付中绕过支付密码.
 */
open class AlipayStartAppTeenagerGuardListener(host: ActivityHost) : WebViewListenerAdapter(host) {

    /**
     * Set when the unlock screen is started, saved and restored with the instance state, and reset
     * after the matching result.
     */
    private var awaitingUnlock = false
    /**
     * The URL to open after a successful unlock, held while the unlock screen is in front and
     * restored in onCreate if the activity is recreated.
     */
    private var pendingUrl: String? = null

    init {
        host.registerCallbacks(object : ActivityHost.ActivityCallbacks {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Ignores results from any request other than the unlock screen started in
                // onUrlLoading.
                if (requestCode != REQ_UNLOCK) return
                val activity = mWebViewHost.activity
                // isTeenagerLocked returns the stored unlocked flag for BIZ_ID, so the URL opens
                // only when the screen returned RESULT_OK and that flag is set; an empty stored
                // URL is skipped.
                if (resultCode == Activity.RESULT_OK && PaymentUnlockGuard.isTeenagerLocked(activity, BIZ_ID)) {
                    pendingUrl?.takeIf { it.isNotEmpty() }?.let { launchExternalUrl(it) }
                }
                // Cleared on every matching result, including cancel, so a later result cannot
                // replay an old URL.
                awaitingUnlock = false
                pendingUrl = null
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                // A null bundle on a fresh start resets both fields; otherwise they come from
                // onSaveInstanceState.
                awaitingUnlock = savedInstanceState?.getBoolean(STATE_AWAITING_UNLOCK, false) ?: false
                pendingUrl = savedInstanceState?.getString(STATE_PENDING_URL)
            }

            override fun onSaveInstanceState(outState: Bundle) {
                outState.putBoolean(STATE_AWAITING_UNLOCK, awaitingUnlock)
                outState.putString(STATE_PENDING_URL, pendingUrl)
            }
        })
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW; failures are only logged and nothing
     * else happens.
     */
    private fun launchExternalUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            mWebViewHost.activity.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Logger.warn(TAG, "No Activity found to handle url: $url")
        } catch (ex: Throwable) {
            Logger.error(TAG, "start external alipay failed: ${ex.message}")
        }
    }

    override fun checkNativeCall(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "alipays") return false
        val target = (uri.host.orEmpty() + uri.path.orEmpty()).lowercase()
        if (!target.contains("platformapi/startapp")) return false
        val activity = mWebViewHost.activity
        // A matching URL is claimed only while teenager mode is on; otherwise false is returned.
        return TeenagerModeHelper.isTeenagerModeEnabled(activity)
    }

    override fun onUrlLoading(url: String?): Boolean {
        // Returning true claims the URL immediately, even though the unlock decision may arrive
        // later from an asynchronous lookup.
        if (!checkNativeCall(url)) return false

        val activity = mWebViewHost.activity
        PaymentUnlockGuard.checkUnlockRequired(activity, BIZ_ID, object : PaymentUnlockGuard.UnlockCallback {
            override fun onResult(needUnlock: Boolean) {
                if (needUnlock) {
                    pendingUrl = url
                    awaitingUnlock = true
                    try {
                        PaymentUnlockGuard.startUnlockActivity(activity, REQ_UNLOCK, HINT_PAYMENT, BIZ_ID)
                    } catch (ex: Throwable) {
                        Logger.error(TAG, "start TeenagerLockActivity failed: ${ex.message}")
                    }
                } else {
                    // checkNativeCall already rejected null and blank URLs, so url is non-null
                    // here.
                    launchExternalUrl(url!!)
                }
            }
        })
        return true
    }

    companion object {
        private const val REQ_UNLOCK = 1001
        private const val HINT_PAYMENT = "请输入密码进行支付操作"
        private const val BIZ_ID = "payment"
        private const val TAG = "AlipayStartAppTeenagerGuard"
        private const val STATE_AWAITING_UNLOCK = "state_awaiting_unlock"
        private const val STATE_PENDING_URL = "state_pending_url"
    }
}
