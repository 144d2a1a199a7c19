/*
 * Links a third-party sign-in to an account in a fixed flow: start asks the server whether the
 * auth token already maps to an account, and the caller then either creates a new account or binds
 * an existing one using session cookies. A third path runs a one-click carrier verification,
 * creates a quick-login account, and binds with that account's cookies. appName, token, authToken
 * and retryAction carry state between these calls, so createNewAccount and binding only work after
 * a Bound query or setToken has stored a token. Each server call runs in a coroutine on the
 * supplied scope, and every outcome goes to the single BindCallback.
 */
package com.solvilix.biz.account.user.single

import android.app.Activity
import com.solvilix.base.http.SBClient
import com.solvilix.base.http.cookiestore.PersistentCookieStore
import com.solvilix.base.http.cookiestore.SBCookie
import com.solvilix.biz.account.user.data.api.JVerifyAccountRequest
import com.solvilix.biz.account.user.http.auth.model.Token
import com.solvilix.biz.account.user.misc.ErrorMessageMapper
import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService
import hj.FlyVerify2
import thirdlogin.ShanyanHelper
import java.net.URI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * activity is passed to the one-click SDKs and to the cookie store, and every coroutine is
 * launched in scope, so cancelling that scope stops any request still in flight.
 */
class SocialBindController(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val loginApi: AccountApi,
) {

    /**
     * HTTP failures end with onError then onFinish, while generic failures in creating or binding
     * only clear loading and report the error, which leaves the screen open.
     */
    interface BindCallback {
        fun onError(msg: String?)
        fun setLoading(loading: Boolean)
        fun onAlreadyBound()
        fun onAccountFound()
        fun onSuccess()
        fun onFallbackLogin()
        fun onBackToLogin()
        fun onFinish()
    }

    private var callback: BindCallback? = null
    /**
     * Replays the last start or quickLoginThenBind with the same arguments; while it is null,
     * retry does nothing.
     */
    private var retryAction: (() -> Unit)? = null
    private var token: Token? = null
    private var appName: String? = null
    private var authToken: String? = null
    /**
     * One-shot flag: the next start reads it and clears it, whatever that call then does.
     */
    private var reuseToken: Boolean = false

    /**
     * Appends a suffix chosen by HTTP status; for example tag X with 451 logs X_BLOCKED, and with
     * 500 logs X_OTHER_HTTP_ERROR.
     */
    private fun reportLoginError(errorTag: String, httpCode: Int) {
        val code = when (httpCode) {
            451 -> "_BLOCKED"
            410 -> "_ACCOUNT_REMOVED"
            else -> "_OTHER_HTTP_ERROR"
        }
        Logger.log("LoginError", errorTag + code)
    }

    fun setAppName(appName: String?) {
        this.appName = appName
    }

    fun setToken(token: Token?) {
        this.token = token
    }

    fun setAuthToken(authToken: String?) {
        this.authToken = authToken
    }

    fun setReuseToken(reuse: Boolean) {
        this.reuseToken = reuse
    }

    fun getToken() = token
    fun getAppName() = appName
    fun getAuthToken() = authToken

    fun setCallback(callback: BindCallback) {
        this.callback = callback
    }

    fun start(appName: String, authToken: String) {
        this.appName = appName
        // Set before the callback check, so retry can replay this call even if it returned early.
        retryAction = { start(appName, authToken) }
        val cb = callback ?: return
        val shouldReuse = reuseToken
        reuseToken = false
        // The token from the previous lookup still belongs to this auth token, so skip the query.
        if (shouldReuse && token != null && authToken == this.authToken) {
            cb.onAlreadyBound()
            return
        }
        // Clearing both values before the query stops createNewAccount or binding from using a
        // token that belongs to a different auth token, whether the query is still running or has
        // failed.
        token = null
        this.authToken = null
        cb.setLoading(true)
        scope.launch {
            try {
                // Only the Bound branch stores token and authToken; these are the values that the
                // reuse check, createNewAccount and binding read later.
                when (val result = loginApi.queryAccount(appName, authToken)) {
                    is AccountApi.QueryResult.NotBound -> cb.onAccountFound()
                    is AccountApi.QueryResult.Bound -> {
                        setToken(result.token)
                        setAuthToken(authToken)
                        cb.setLoading(false)
                        cb.onAlreadyBound()
                    }
                }
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so that a cancelled scope is not reported as a login
                // error; this catch must stay ahead of the Throwable catch.
                throw ex
            } catch (ex: LoginHttpException) {
                reportLoginError("LOGIN_ERROR_QUERY_ACCOUNT_FOR_THIRD", ex.code)
                cb.onError(errorMessage(ex.resp))
                cb.onFinish()
            } catch (ex: Throwable) {
                Logger.log("LoginError", "LOGIN_ERROR_QUERY_ACCOUNT_FOR_THIRD_OTHER_ERROR")
                cb.onError(errorMessage(ex))
                cb.onFinish()
            }
        }
    }

    fun startOneClickLogin() {
        // Provider detection is asynchronous, and its result arrives in onOneClickProvider.
        ThirdPartyLoginService.getInstance().detectOneClickProvider(activity) { provider ->
            onOneClickProvider(provider)
        }
    }

    /**
     * Needs appName and a stored token; if either is missing, it logs, calls onFinish and makes no
     * request.
     */
    fun createNewAccount() {
        val cb = callback ?: return
        val name = appName ?: run {
            Logger.log("3rdBindCtrl", "create account failed, appName is null")
            cb.onFinish()
            return
        }
        val tk = token?.token ?: run {
            Logger.log("3rdBindCtrl", "create account failed, token is null")
            cb.onFinish()
            return
        }
        // Clears the current session before creating the account.
        loginApi.resetSession()
        cb.setLoading(true)
        scope.launch {
            try {
                loginApi.createAccount(name, tk)
                cb.setLoading(false)
                cb.onSuccess()
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: LoginHttpException) {
                reportLoginError("LOGIN_ERROR_CREATE_ACCOUNT_FOR_THIRD", ex.code)
                cb.onError(errorMessage(ex.resp))
                cb.onFinish()
            } catch (ex: Throwable) {
                Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_THIRD_OTHER_ERROR")
                cb.setLoading(false)
                cb.onError(errorMessage(ex))
            }
        }
    }

    /**
     * Has the same preconditions as the private binding step: appName, a token and a non-empty
     * cookie list.
     */
    fun bindOldAccount(cookieList: List<SBCookie>?) {
        bindOldAccountWithCookies(cookieList)
    }

    fun retry() {
        retryAction?.invoke()
    }

    /**
     * A null throwable gives a null message; HTTP exceptions are mapped from their response and
     * anything else from the throwable itself.
     */
    private fun errorMessage(t: Throwable?): String? = when (t) {
        null -> null
        is LoginHttpException -> ErrorMessageMapper.toMessage(t.resp)
        else -> ErrorMessageMapper.toMessage(t)
    }

    private fun onOneClickProvider(provider: ThirdPartyLoginService.OneClickProvider?) {
        // Only FLY_VERIFY and FENRONIA start an SDK; a null or any other provider logs the problem
        // and falls back to normal login.
        when (provider) {
            ThirdPartyLoginService.OneClickProvider.FLY_VERIFY -> startFlyVerify()
            ThirdPartyLoginService.OneClickProvider.FENRONIA -> startFenroniaVerify()
            else -> {
                Logger.log("LoginError", "LOGIN_ERROR_LOGIN_J_VERIFY_NOT_ENABLE")
                callback?.onFallbackLogin()
            }
        }
    }

    private fun startFlyVerify() {
        ThirdPartyLoginService.getInstance().getFlyVerify().verify(
            activity,
            object : FlyVerify2.FlyVerifyListener {

                override fun onSuccess(token: String, operator: String, loginToken: String) {
                    // The app name comes from the FlyVerify service, and the three values come
                    // from the SDK's success result.
                    val request = JVerifyAccountRequest.createFlyVerify(
                        ThirdPartyLoginService.getInstance().getFlyVerify().getAppName(),
                        token,
                        operator,
                        loginToken
                    )
                    quickLoginThenBind(request)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    // An SDK error falls back to normal login without a message, whereas onFail
                    // shows a failure message.
                    callback?.onFallbackLogin()
                }

                override fun onFail(errorCode: Int, errorMsg: String) {
                    Logger.log("LoginError", "LOGIN_ERROR_LOGIN_FLY_VERIFY_FAIL")
                    callback?.onError("一键登录失败")
                }

                override fun onStart() = Unit

                override fun onOtherLogin() {
                    callback?.onFallbackLogin()
                }

                // Cancelling only logs, and the callback is not told.
                override fun onCanceled() {
                    Logger.log("LoginError", "LOGIN_ERROR_LOGIN_FLY_VERIFY_CANCEL")
                }
            },
        )
    }

    private fun startFenroniaVerify() {
        val fenronia = ThirdPartyLoginService.getInstance().getFenronia()
        fenronia.startVerify(
            activity,
            "其他方式登录 >",
            object : ShanyanHelper.FenroniaListener {

                override fun onSuccess(token: String) {
                    val request = JVerifyAccountRequest.createFenronia(fenronia.getAppName(), token)
                    quickLoginThenBind(request)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    // Unavailable codes fall back before the failure log runs; cancel codes are
                    // logged as failures but show no message.
                    if (fenronia.isUnavailableCode(errorCode)) {
                        Logger.log("LoginError", "LOGIN_ERROR_LOGIN_J_VERIFY_SERVICE_UNAVAILABLE")
                        callback?.onFallbackLogin()
                        return
                    }

                    Logger.log("LoginError", "LOGIN_ERROR_LOGIN_J_VERIFY_FAIL")

                    if (!fenronia.isCancelCode(errorCode)) {
                        callback?.onError("一键登录失败")
                    }
                }

                override fun onReady() = Unit

                override fun onOtherWayClick() {
                    callback?.onFallbackLogin()
                }
            },
        )
    }

    private fun quickLoginThenBind(request: JVerifyAccountRequest) {
        val cb = callback ?: return
        // Retry resends the same verification request rather than running verification again.
        retryAction = { quickLoginThenBind(request) }
        loginApi.resetSession()
        cb.setLoading(true)
        scope.launch {
            try {
                // Success here does not need start to have run, but the binding that follows still
                // needs the token and appName stored earlier.
                loginApi.createJVerifyAccount(request)

                // Keep the cookies of the quick-login account, then clear the session before binding.
                val cookies = PersistentCookieStore.getIntance(activity).getCookies()
                loginApi.resetSession()
                // Binding launches its own coroutine and handles its own errors there, so its
                // failures never reach the catches below.
                bindOldAccountWithCookies(cookies)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: LoginHttpException) {
                reportLoginError("LOGIN_ERROR_CREATE_ACCOUNT_FOR_J", ex.code)
                cb.onError(errorMessage(ex.resp))
                cb.onFinish()
            } catch (ex: Throwable) {
                Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_ERROR")
                // Generic failures send the user back to login and then show the error.
                cb.onBackToLogin()
                cb.onError(errorMessage(ex))
            }
        }
    }

    private fun bindOldAccountWithCookies(cookieList: List<SBCookie>?) {
        val cb = callback ?: return
        val name = appName
        val tk = token?.token
        // An empty cookie list is rejected just like a null one, so binding never sends an empty
        // list.
        if (name == null || tk == null || cookieList.isNullOrEmpty()) {
            Logger.log("3rdBindCtrl", "bind account failed, appName/token/cookies null")
            cb.onFinish()
            return
        }
        cb.setLoading(true)
        scope.launch {
            try {
                loginApi.bindAccount(name, tk, cookieList)
                // The cookies are added to the store only after the server accepts the bind.
                addCookies(cookieList)
                cb.setLoading(false)
                cb.onSuccess()
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: LoginHttpException) {
                reportLoginError("LOGIN_ERROR_BIND_ACCOUNT_FOR_THIRD", ex.code)
                cb.onError(errorMessage(ex.resp))
                cb.onFinish()
            } catch (ex: Throwable) {
                Logger.log("LoginError", "LOGIN_ERROR_BIND_ACCOUNT_FOR_THIRD_OTHER_ERROR")
                cb.setLoading(false)
                cb.onError(errorMessage(ex))
            }
        }
    }

    private fun addCookies(cookies: List<SBCookie>) {
        val cookieStore = PersistentCookieStore.getIntance(activity)
        // Every cookie is stored under the one URI built from SBClient.BASE_API_URL, whatever
        // domain the cookie came from.
        val uri = URI.create(SBClient.BASE_API_URL)
        cookies.forEach { cookieStore.add(uri, it) }
    }
}
