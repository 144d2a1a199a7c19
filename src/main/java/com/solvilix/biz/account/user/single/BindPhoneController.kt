/*
 * Attaches a phone number to the signed-in account and reports every UI change through a
 * LoginCallback, which must be set before any entry point does anything. start loads the user
 * detail, stops if a "phone" social is already linked, resolves the skip plan, then either leaves
 * the user on the SMS screen or detects a one-click provider whose token is bound through
 * bindAccount. sendSms and bindWithSmsCode cover the manual path. retryAction remembers the last
 * retryable step, and planVisible, set by start, decides how cancellations and deactivation probes
 * behave.
 */
package com.solvilix.biz.account.user.single

import android.app.Activity
import android.text.TextUtils
import abtest.WordsAbTestManager
import app.tracking2.AuthTracker
import com.solvilix.biz.account.user.data.api.JVerifyAccountRequest
import com.solvilix.lib.abtest.api.AbTestApi.AbTestPlan
import com.solvilix.biz.account.user.misc.ErrorMessageMapper
import com.solvilix.biz.account.user.misc.RebindProbe
import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService
import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService.OneClickProvider
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail
import hj.FlyVerify2
import thirdlogin.ShanyanHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import logging.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

/**
 * With autoBind false, start ends right after the plan lookup and shows the SMS screen; with it
 * true the flow continues into provider detection.
 */
internal class BindPhoneController(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val loginApi: AccountApi,
    private val autoBind: Boolean,
) {

    /**
     * The controller touches no views itself; every visible effect, including errors and
     * fallbacks, is one of these calls, made from coroutines in scope or from provider callbacks.
     */
    interface LoginCallback {
        fun setLoading(loading: Boolean)
        fun setBusy(busy: Boolean)
        fun resetLoading()
        fun onBindResult(param: RebindParams)
        fun onError(errorMessage: String?)
        fun onBindSuccess()
        fun onAlreadyBound()
        fun onAccountLocked()
        fun dismissLoading()
        fun onPlanResult(visible: Boolean)
        fun onFallback()
        fun onSmsSent()
        fun onSendSmsFailed()
    }

    /**
     * While null, start, bindWithSmsCode, sendSms, bindAccount and requestOneClick return at once
     * without work.
     */
    private var callback: LoginCallback? = null
    /**
     * Holds whichever of start or bindAccount last began, so retry re-runs that step with the same
     * arguments.
     */
    private var retryAction: (() -> Unit)? = null
    /**
     * Stays true until start resolves a plan, so an SMS bind made before start probes as if the
     * plan were visible.
     */
    private var planVisible = true

    fun setCallback(callback: LoginCallback) {
        this.callback = callback
    }

    fun start() {
        val cb = callback ?: return
        // Set before launching so a failed user lookup can be retried by rerunning the whole flow.
        retryAction = { start() }
        cb.setLoading(true)
        scope.launch {
            val userDetail: UserDetail
            try {
                userDetail = loginApi.getUserDetail()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.log("LoginError", "LOGIN_ERROR_GET_USER_FOR_BIND_PHONE_FAIL")
                cb.resetLoading()
                cb.onError(errorMessage(e))
                return@launch
            }
            // A null socials list gives null == true, which is false, so the flow continues; only
            // an exact "phone" provider name counts as bound.
            if (userDetail.socials?.any { TextUtils.equals(it.providerName, "phone") } == true) {
                cb.onAlreadyBound()
                return@launch
            }
            val plan = fetchSkipPlan()
            // Any plan other than "visible", such as "invisible", sets planVisible to false for
            // the rest of the session.
            planVisible = TextUtils.equals(plan, "visible")
            cb.onPlanResult(planVisible)
            if (!autoBind) {
                resetUi()
                return@launch
            }
            requestOneClick(plan)
        }
    }

    /**
     * Before start or bindAccount has run, retryAction is null and this falls back to start.
     */
    fun retry() {
        (retryAction ?: { start() }).invoke()
    }

    /**
     * Uses setBusy rather than setLoading; on failure, a non-null deactivation probe result is
     * routed to onBindResult instead of showing an error.
     */
    fun bindWithSmsCode(phoneNumber: String, smsCode: String) {
        val cb = callback ?: return
        cb.setBusy(true)
        scope.launch {
            try {
                loginApi.bindPhone(phoneNumber, smsCode)
                AuthTracker.trackPhoneBindSuccess("verification_code")
                cb.setBusy(false)
                cb.onBindSuccess()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.log("LoginError", "LOGIN_ERROR_BIND_PHONE_FAIL")
                cb.setBusy(false)
                // The typed phone number is passed so the probe can build rebind parameters for
                // it.
                val rebind = RebindProbe.probeDeactivation(loginApi, e, phoneNumber, planVisible, "verification_code")
                if (rebind != null) {
                    cb.onBindResult(rebind)
                } else {
                    cb.onError(errorMessage(e))
                }
            }
        }
    }

    /**
     * On failure, onSendSmsFailed is called before onError so the UI can reset its send state
     * before the message appears.
     */
    fun sendSms(phoneNumber: String) {
        val cb = callback ?: return
        scope.launch {
            try {
                loginApi.sendSms(phoneNumber)
                cb.onSmsSent()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.log("LoginError", "LOGIN_ERROR_SEND_SMS_FAIL")
                cb.onSendSmsFailed()
                cb.onError(errorMessage(e))
            }
        }
    }

    // Only the sentence app asks the AB test; every other app treats the plan as "visible".
    private suspend fun fetchSkipPlan(): String {
        // Bridges the Rx plan lookup into a suspend call; the isActive checks keep a late emission
        // from resuming an already cancelled continuation.
        return suspendCancellableCoroutine { cont ->
            if (!TextUtils.equals(activity.packageName, "com.solvilix.sentence")) {
                cont.resume("visible")
                return@suspendCancellableCoroutine
            }
            // A null plan, or a userTestPlan other than "visible" or "invisible" (for example
            // "foo"), is replaced with the default plan, as is an upstream error via
            // onErrorReturn.
            val sub = WordsAbTestManager.getInstance(activity)
                .getAbTestPlan("ocebu")
                .onErrorReturn { AbTestPlan.createDefault() }
                .map { plan ->
                    if (plan == null ||
                        (!TextUtils.equals(plan.userTestPlan, "visible") &&
                            !TextUtils.equals(plan.userTestPlan, "invisible"))) {
                        AbTestPlan.createDefault()
                    } else {
                        plan
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    { plan ->
                        if (cont.isActive) cont.resume(plan.userTestPlan)
                    },
                    {
                        // An error reaching the subscriber still resolves the plan as "visible"
                        // instead of leaving the caller suspended.
                        if (cont.isActive) cont.resume("visible")
                    }
                )
            // Cancelling the suspended caller unsubscribes so the io work stops.
            cont.invokeOnCancellation { sub.unsubscribe() }
        }
    }

    /**
     * Shared exit to the SMS screen: records a verification code view and clears both loading
     * states.
     */
    private fun resetUi() {
        AuthTracker.trackPhoneBindView("verification_code")
        callback?.setLoading(false)
        callback?.dismissLoading()
    }

    /**
     * Replaces retryAction with this exact request, so retry resubmits the same provider token
     * instead of restarting detection.
     */
    private fun bindAccount(request: JVerifyAccountRequest, trackName: String) {
        val cb = callback ?: return
        retryAction = { bindAccount(request, trackName) }
        cb.setLoading(true)
        scope.launch {
            try {
                loginApi.bindJVerifyAccount(request)
                AuthTracker.trackPhoneBindSuccess(trackName)
                cb.onBindSuccess()
            } catch (e: CancellationException) {
                throw e
            } catch (e: LoginHttpException) {
                // Status codes pick the outcome: 403 tries a deactivation probe, 451 and 410 show
                // the message and report a locked account, and any other code resets loading and
                // shows the message.
                when (e.code) {
                    403 -> {
                        Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_HTTP_ERROR")
                        // No phone number is known on the one-click path, so null is passed.
                        val rebind = RebindProbe.probeDeactivation(loginApi, e, null, planVisible, trackName)
                        if (rebind != null) {
                            cb.setLoading(false)
                            cb.onBindResult(rebind)
                        } else {
                            // A 403 with no rebind result drops to the SMS screen before the error
                            // is shown.
                            resetUi()
                            cb.onError(errorMessage(e.resp))
                        }
                    }
                    451 -> {
                        Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_BLOCKED")
                        cb.onError(errorMessage(e.resp))
                        cb.onAccountLocked()
                    }
                    410 -> {
                        Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_ACCOUNT_REMOVED")
                        cb.onError(errorMessage(e.resp))
                        cb.onAccountLocked()
                    }
                    else -> {
                        Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_HTTP_ERROR")
                        cb.resetLoading()
                        cb.onError(errorMessage(e.resp))
                    }
                }
            } catch (e: Throwable) {
                // Non-HTTP failures such as network errors only reset loading and show the mapped
                // message.
                Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_ERROR")
                cb.resetLoading()
                cb.onError(errorMessage(e))
            }
        }
    }

    /**
     * A null input yields a null message; HTTP exceptions are mapped from their response,
     * everything else from the exception itself.
     */
    private fun errorMessage(e: Throwable?): String? {
        return when (e) {
            null -> null
            is LoginHttpException -> ErrorMessageMapper.toMessage(e.resp)
            else -> ErrorMessageMapper.toMessage(e)
        }
    }

    /**
     * Records the skip for the given provider and asks the UI to take its fallback route.
     */
    private fun trackStep(step: String) {
        AuthTracker.trackPhoneBindSkip(step)
        callback?.onFallback()
    }

    /**
     * Detection is asynchronous; the provider arrives through the lambda and is handled by
     * dispatchProvider.
     */
    private fun requestOneClick(plan: String) {
        val cb = callback ?: return
        cb.setLoading(true)
        ThirdPartyLoginService.getInstance().detectOneClickProvider(activity) { provider ->
            dispatchProvider(plan, provider)
        }
    }

    /**
     * A null or unhandled provider logs that one-click binding is unavailable and falls back to
     * the SMS screen.
     */
    private fun dispatchProvider(plan: String, provider: OneClickProvider?) {
        when (provider) {
            OneClickProvider.FLY_VERIFY -> startFlyVerify(plan)
            OneClickProvider.FENRONIA -> startFenronia(plan)
            else -> {
                Logger.log("LoginError", "LOGIN_ERROR_BIND_J_VERIFY_NOT_ENABLE")
                resetUi()
            }
        }
    }

    /**
     * The plan string is checked again here so the provider screen gets the same visibility the
     * plan chose.
     */
    private fun startFlyVerify(plan: String) {
        val visible = TextUtils.equals(plan, "visible")
        ThirdPartyLoginService.getInstance().flyVerify.bindPhone(activity, visible, object : FlyVerify2.FlyVerifyCallback {
            override fun onSuccess(token: String, operator: String, loginToken: String) {
                val request = JVerifyAccountRequest.createFlyVerify(
                    ThirdPartyLoginService.getInstance().flyVerify.getAppName(),
                    token,
                    operator,
                    loginToken
                )
                bindAccount(request, "mob")
            }

            // Loading is cleared once the provider screen is up, and the view is tracked under
            // "mob".
            override fun onStart() {
                callback?.setLoading(false)
                AuthTracker.trackPhoneBindView("mob")
            }

            override fun onOtherLogin() {
                resetUi()
            }

            override fun onError(resultCode: Int, message: String) {
                resetUi()
            }

            override fun onFail(resultCode: Int, message: String) {
                Logger.log("LoginError", "LOGIN_ERROR_BIND_J_VERIFY_FAIL")
                resetUi()
            }

            override fun onCanceled() {
                // Cancelling takes the fallback route only when the plan is visible; otherwise the
                // user lands on the SMS screen.
                if (planVisible) trackStep("mob") else resetUi()
            }

            override fun onFinish() {
                // Finishing the provider screen always records a skip and triggers the fallback.
                trackStep("mob")
            }
        })
    }

    /**
     * Error handling here checks unavailability first, then cancel codes, before falling through
     * to the fallback.
     */
    private fun startFenronia(plan: String) {
        val visible = TextUtils.equals(plan, "visible")
        val svc = ThirdPartyLoginService.getInstance().fenronia
        svc.startBindPhone(activity, visible, object : ShanyanHelper.FenroniaCallback {
            // Kept per callback object, so a back press in one Fenronia session does not affect
            // another.
            private var userBackPressed = false

            // The token is wrapped with the service's app name and bound under the "fenronia"
            // tracking name.
            override fun onSuccess(token: String) {
                val request = JVerifyAccountRequest.createFenronia(svc.appName, token)
                bindAccount(request, "fenronia")
            }

            override fun onReady() {
                callback?.setLoading(false)
                AuthTracker.trackPhoneBindView("fenronia")
            }

            // Marks the back press so a later cancel code from the same session is ignored.
            override fun onOtherWayClick() {
                userBackPressed = true
                resetUi()
            }

            override fun onError(resultCode: Int, message: String?) {
                // An unavailable service goes straight to the SMS screen, whatever the plan or
                // back press state.
                if (svc.isUnavailableCode(resultCode)) {
                    Logger.log("LoginError", "LOGIN_ERROR_BIND_J_VERIFY_SERVICE_UNAVAILABLE")
                    resetUi()
                    return
                }
                Logger.log("LoginError", "LOGIN_ERROR_BIND_J_VERIFY_FAIL")
                // A retryable failure after the user pressed back needs no further handling.
                if (svc.isCancelCode(resultCode) && userBackPressed) return
                // Example: a cancel code with userBackPressed false and planVisible true skips
                // both checks and reaches trackStep("fenronia"); with planVisible false it stops
                // here at the SMS screen.
                if (svc.isCancelCode(resultCode) && !planVisible) {
                    resetUi()
                    return
                }
                trackStep("fenronia")
            }
        })
    }
}
