/*
 * Adapts FlyVerifyService to the FlyVerify2 interface, turning the service's lambda events into
 * calls on the caller's callback or listener. isEnabled and getAppName read straight from the
 * service, and preVerify only logs its outcome. bindPhone and verify check their arguments in the
 * same order. If the context is null, they report code -1 through onFail when a receiver exists.
 * If the receiver is null, they return without doing anything, so the service never starts a flow
 * that has nowhere to send its events.
 */
package com.solvilix.sdk.fly.verify

import android.content.Context
import hj.FlyVerify2
import logging.Logger

/** Implementation of FlyVerify2 interface using FlyVerify service. */
internal class FlyVerifyImpl : FlyVerify2 {
  override fun isEnabled(): Boolean = FlyVerifyService.isReady

  override fun getAppName(): String = FlyVerifyService.getAppName()

  override fun preVerify() {
    // The preVerify result is logged and not passed on to the caller, and its fields may be null.
    FlyVerifyService.preVerify { success, result, error ->
      if (success) {
        Logger.info("FlyVerifyImpl", "PreVerify success: securityPhone=${result?.securityPhone}, operator=${result?.operator}")
      } else {
        Logger.warn("FlyVerifyImpl", "PreVerify failed: ${error?.message}")
      }
    }
  }

  /**
   * isBind is passed on unchanged as the service's canSkip argument.
   */
  override fun bindPhone(context: Context?, isBind: Boolean, callback: FlyVerify2.FlyVerifyCallback?) {
    // The context is checked before the callback, so a missing context is still reported whenever
    // a callback is given.
    if (context == null) {
      callback?.onFail(-1, "Context 不能为空")
      return
    }
    if (callback == null) {
      return
    }
    // Each service event maps to exactly one callback method; the page opening is reported as
    // onStart and the skip button as onFinish.
    FlyVerifyService.bindPhone(
        context = context,
        canSkip = isBind,
        onReady = {
          callback.onStart()
        },
        onPreVerifyFailed = { code, errorMsg ->
          callback.onError(code, errorMsg)
        },
        onSuccess = { securityPhone, operator, loginToken ->
          callback.onSuccess(securityPhone, operator, loginToken)
        },
        onFailed = { code, errorMsg ->
          callback.onFail(code, errorMsg)
        },
        onCanceled = {
          callback.onCanceled()
        },
        onOtherAuthClicked = {
          callback.onOtherLogin()
        },
        onSkipClicked = {
          callback.onFinish()
        },
    )
  }

  /**
   * This works like bindPhone but has no canSkip or skip event, so this path never calls the
   * listener's onFinish.
   */
  override fun verify(context: Context?, listener: FlyVerify2.FlyVerifyListener?) {
    if (context == null) {
      listener?.onFail(-1, "Context 不能为空")
      return
    }
    if (listener == null) {
      return
    }
    // A pre-verify failure goes to onError and a later failure goes to onFail, so the listener can
    // tell the two apart.
    FlyVerifyService.verify(
        context = context,
        onReady = {
          listener.onStart()
        },
        onPreVerifyFailed = { code, errorMsg ->
          listener.onError(code, errorMsg)
        },
        onSuccess = { securityPhone, operator, loginToken ->
          listener.onSuccess(securityPhone, operator, loginToken)
        },
        onFailed = { code, errorMsg ->
          listener.onFail(code, errorMsg)
        },
        onCanceled = {
          listener.onCanceled()
        },
        onOtherAuthClicked = {
          listener.onOtherLogin()
        },
    )
  }
}
