package com.solvilix.sdk.fly.verify

import android.content.Context
import hj.FlyVerify2
import logging.Logger

/** Implementation of FlyVerify2 interface using FlyVerify service. */
internal class FlyVerifyImpl : FlyVerify2 {
  override fun isEnabled(): Boolean = FlyVerifyService.isReady

  override fun getAppName(): String = FlyVerifyService.getAppName()

  override fun preVerify() {
    // The outcome is only logged. Result fields may be null even on success.
    FlyVerifyService.preVerify { success, result, error ->
      if (success) {
        Logger.info("FlyVerifyImpl", "PreVerify success: securityPhone=${result?.securityPhone}, operator=${result?.operator}")
      } else {
        Logger.warn("FlyVerifyImpl", "PreVerify failed: ${error?.message}")
      }
    }
  }

  override fun bindPhone(context: Context?, isBind: Boolean, callback: FlyVerify2.FlyVerifyCallback?) {
    // A missing context is reported as a failure with code -1 through the callback, if one was
    // given.
    if (context == null) {
      callback?.onFail(-1, "Context 不能为空")
      return
    }
    // Without a callback, the service is never started.
    if (callback == null) {
      return
    }
    // Each service event maps to exactly one callback method. A third-party-login click is
    // reported as onStart.
    FlyVerifyService.bindPhone(
        context = context,
        bindToken = isBind,
        onClickThirdLogin = {
          callback.onStart()
        },
        onVerifyError = { code, errorMsg ->
          callback.onError(code, errorMsg)
        },
        onVerifySuccess = { securityPhone, operator, loginToken ->
          callback.onSuccess(securityPhone, operator, loginToken)
        },
        onVerifyFail = { code, errorMsg ->
          callback.onFail(code, errorMsg)
        },
        onVerifyCanceled = {
          callback.onCanceled()
        },
        onClickOtherWay = {
          callback.onOtherLogin()
        },
        onVerifyFinish = {
          callback.onFinish()
        },
    )
  }

  override fun verify(context: Context?, listener: FlyVerify2.FlyVerifyListener?) {
    if (context == null) {
      listener?.onFail(-1, "Context 不能为空")
      return
    }
    // Without a listener, the service is never started.
    if (listener == null) {
      return
    }
    // Unlike bindPhone, no finish event is passed here, so listeners get no onFinish call.
    FlyVerifyService.verify(
        context = context,
        onClickThirdLogin = {
          listener.onStart()
        },
        onVerifyError = { code, errorMsg ->
          listener.onError(code, errorMsg)
        },
        onVerifySuccess = { securityPhone, operator, loginToken ->
          listener.onSuccess(securityPhone, operator, loginToken)
        },
        onVerifyFail = { code, errorMsg ->
          listener.onFail(code, errorMsg)
        },
        onVerifyCanceled = {
          listener.onCanceled()
        },
        onClickOtherWay = {
          listener.onOtherLogin()
        },
    )
  }
}
