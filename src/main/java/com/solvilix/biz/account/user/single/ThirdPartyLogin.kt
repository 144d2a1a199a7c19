/*
 * Wraps a ThirdPartyApi so that a social login reports its outcome through Callback. startLogin
 * registers a per-platform result listener and stores the callback. login does the same, then
 * launches that platform's authorization. state moves from 1 to 2 through markReady or
 * restoreState, and to 3 on any platform result, a timeout, or an unknown type. scheduleTimeout
 * posts a main-thread task that calls onTimeout only if the login is still in state 2 after 5
 * seconds.
 */
package com.solvilix.biz.account.user.single

import android.content.Intent
import android.os.Handler
import android.os.Looper
import logging.Logger
import thirdlogin.ThirdPartyApi

class ThirdPartyLogin(private val api: ThirdPartyApi) {

    /**
     * Handler on the main looper, so the timeout task runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var loginType = -1
    private var callback: Callback? = null
    /**
     * Keeps at most one timeout posted; cleared whenever the task runs or is removed.
     */
    private var timeoutPending = false

    // 1 = login started, 2 = waiting for the authorization result, 3 = finished
    @Volatile
    var state: Int = 0
        /**
         * Only this class writes state; it is volatile so reads from another thread see the latest
         * write.
         */
        private set

    /**
     * A restored 1 becomes 2 so a timeout can then be scheduled: restoreState(1) leaves 2, while
     * restoreState(3) leaves 3.
     */
    fun restoreState(value: Int) {
        state = value
        if (state == 1) state = 2
    }

    /**
     * Advances only from 1 to 2; in any other state the call changes nothing.
     */
    fun markReady() {
        if (state == 1) state = 2
    }

    /**
     * scheduleTimeout and the timeout task both depend on this same state-2 check.
     */
    fun isAuthorizing(): Boolean = state == 2

    /**
     * Registers the listener and callback only; it does not launch authorization, change state, or
     * touch a pending timeout.
     */
    fun prepareLogin(type: Int, callback: Callback) {
        startLogin(type, callback)
    }

    // type: 1 = WeChat, 2 = Weibo, 3 = QQ
    fun login(type: Int, callback: Callback) {
        // Removes a timeout left from an earlier attempt so it cannot end this login.
        handler.removeCallbacks(timeoutTask)
        timeoutPending = false
        startLogin(type, callback)
        // Set before the platform is launched, so a result reported afterwards moves it to 3.
        state = 1
        when (type) {
            3 -> api.startQq()
            1 -> api.startWechat()
            2 -> api.startWeibo()
            else -> {
                state = 3
                callback.onLoginError("未知三方登录类型")
            }
        }
    }

    /**
     * Clears the pending flag first, so a later scheduleTimeout can post again.
     */
    private val timeoutTask = Runnable {
        timeoutPending = false
        // A login already at 3, or still at 1, ends here without calling onTimeout.
        if (state != 2) return@Runnable
        state = 3
        callback?.onTimeout()
    }

    /**
     * Posts only while authorizing and only when none is pending. Two calls in state 2 post one
     * 5000 ms task; a call in state 1 posts nothing.
     */
    fun scheduleTimeout() {
        if (state == 2 && !timeoutPending) {
            timeoutPending = true
            handler.postDelayed(timeoutTask, 5000L)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        api.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Removes any pending timeout and cancels the API authorization; state and the stored callback
     * are not reset here.
     */
    fun cancel() {
        handler.removeCallbacks(timeoutTask)
        timeoutPending = false
        api.cancelAuth()
    }

    /**
     * Every listener sets state to 3 before notifying, so isAuthorizing is already false inside
     * the callback. Listeners call the callback passed in here, not the field, so a later
     * startLogin only changes which callback the timeout uses.
     */
    private fun startLogin(type: Int, callback: Callback) {
        loginType = type
        this.callback = callback
        when (type) {
            3 -> api.prepareQq(object : ThirdPartyApi.QqCallback {
                override fun onSuccess(accessToken: String) {
                    state = 3
                    callback.onLoginSuccess(3, accessToken)
                }
                override fun onError(errorCode: Int, errorMsg: String?, detail: String?) {
                    Logger.log("LoginError", "LOGIN_ERROR_QQ_LOGIN_FAIL")
                    state = 3
                    callback.onLoginError("授权失败: $errorCode errorCode $errorMsg $detail")
                }
                override fun onCancel() {
                    Logger.log("LoginError", "LOGIN_ERROR_QQ_LOGIN_CANCEL")
                    state = 3
                    callback.onCancel()
                }
                override fun onNotInstalled() {
                    state = 3
                    callback.onAppNotInstalled("请先安装QQ")
                }
            })
            1 -> api.prepareWechat(object : ThirdPartyApi.WechatCallback {
                override fun onSuccess(token: String) {
                    state = 3
                    callback.onLoginSuccess(1, token)
                }
                override fun onError() {
                    Logger.log("LoginError", "LOGIN_ERROR_WECHAT_LOGIN_FAIL")
                    state = 3
                    callback.onLoginError("授权失败")
                }
                override fun onCancel() {
                    Logger.log("LoginError", "LOGIN_ERROR_WECHAT_LOGIN_CANCEL")
                    state = 3
                    callback.onCancel()
                }
                override fun onNotInstalled() {
                    state = 3
                    callback.onAppNotInstalled("请先安装微信")
                }
            })
            2 -> api.prepareWeibo(object : ThirdPartyApi.WeiboCallback {
                override fun onSuccess(accessToken: String, openid: String?) {
                    state = 3
                    callback.onLoginSuccess(2, accessToken)
                }
                override fun onError(code: String?, message: String?) {
                    Logger.log("LoginError", "LOGIN_ERROR_WEIBO_LOGIN_FAIL")
                    state = 3
                    callback.onLoginError("授权失败: $code/$message")
                }
                override fun onCancel() {
                    Logger.log("LoginError", "LOGIN_ERROR_WEIBO_LOGIN_CANCEL")
                    state = 3
                    callback.onCancel()
                }
                override fun onNotInstalled() {
                    state = 3
                    callback.onAppNotInstalled("请先安装微博")
                }
            })
        }
    }

    /**
     * onLoginSuccess receives the platform type (1, 2 or 3) with the token. onTimeout is called
     * only by the timeout task. The other methods come from platform listeners, and onLoginError
     * also comes from an unknown type in login.
     */
    interface Callback {
        fun onLoginSuccess(loginType: Int, token: String)
        fun onLoginError(message: String?)
        fun onAppNotInstalled(message: String)
        fun onCancel()
        fun onTimeout()
    }

    companion object
}
