/*
 * Wraps the cn.fly.verify one-tap login and phone-binding SDK behind a single process-wide object.
 * init must run first: it sets the flags that preVerify, verify and bindPhone check before doing
 * anything. verify and bindPhone each run preVerify and, on success, store a callback set in a
 * volatile field and start the login or bind Activity with the pre-fetch data as extras. That
 * Activity reports back through notifyVerifyResult or notifyBindPhoneResult, which forward the
 * result to the stored callbacks once and then clear the field.
 */
package com.solvilix.sdk.fly.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.fly.verify.FlyVerify
import cn.fly.verify.common.callback.OperationCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.pure.entity.PreVerifyResult
import com.solvilix.sdk.fly.verify.ui.FlyVerifyBindActivity
import com.solvilix.sdk.fly.verify.ui.FlyVerifyLoginActivity
import com.solvilix.sdk.fly.verify.ui.FlyVerifyResult
import logging.Logger

/**
 * 闪验 SDK 服务
 * 封装 cn.fly.verify 的一键登录与一键绑定手机号能力
 */
object FlyVerifyService {

    /**
     * Log tag shared by writeInfo and writeWarn for every line this object logs.
     */
    private const val TAG = "FLY-VERIFY-SERVICE"

    /**
     * Volatile so getters and flows on other threads see the flag set by init without taking its
     * lock.
     */
    @Volatile
    private var initialized = false

    /**
     * Set to true in the same synchronized init call as initialized, and never reset in this
     * object.
     */
    @Volatile
    private var ready = false

    /**
     * Keeps the appName from the first init call; it stays empty until init runs.
     */
    private var appName: String = ""

    // ── 默认主题颜色 ──

    /** 默认主题色（0xFF28BEA0） */
    val DEFAULT_THEME_COLOR = 0xFF28BEA0.toInt()

    /**
     * Volatile so a colour set on one thread is seen by getThemeColor on another; it starts at
     * DEFAULT_THEME_COLOR.
     */
    @Volatile
    private var themeColor: Int = DEFAULT_THEME_COLOR

    // ── 回调存储 ──

    @Volatile
    private var verifyCallback: VerifyCallback? = null

    /**
     * Holds the callbacks from the latest bindPhone whose preVerify succeeded, until
     * notifyBindPhoneResult consumes them; a newer bindPhone replaces an unconsumed set.
     */
    @Volatile
    private var bindPhoneCallback: BindPhoneCallback? = null

    /**
     * 判断 SDK 是否已初始化
     */
    val isInitialized: Boolean
        get() = initialized

    /**
     * 判断 SDK 是否已就绪
     */
    val isReady: Boolean
        get() = ready

    /**
     * 获取当前应用名称
     */
    fun getAppName(): String = appName

    /**
     * 获取当前主题色
     */
    internal fun getThemeColor(): Int = themeColor

    /**
     * 设置主题色
     * @see DEFAULT_THEME_COLOR 默认主题色
     */
    fun setThemeColor(color: Int) {
        // Any Int is accepted with no range check, including values with a zero alpha byte.
        themeColor = color
        // toHexString prints the unsigned form, so the default, which is the negative Int
        // -14106976, logs as 0xFF28BEA0.
        writeInfo("setThemeColor: 0x${Integer.toHexString(color).uppercase()}")
    }

    /**
     * 初始化 SDK
     *
     * @param context 应用 Context
     * @param appName 应用名称
     */
    @Synchronized
    fun init(context: Context, appName: String) {
        // init runs once: later calls return here, keeping the first appName. @Synchronized makes
        // this check and the flag writes below atomic across threads.
        if (initialized) {
            writeInfo("SDK already installed, ignore")
            return
        }
        // appName is written before the volatile flag, so a thread that reads initialized as true
        // also sees this appName.
        this.appName = appName

        initialized = true
        ready = true
        writeInfo("SDK initialized successfully, appName: $appName")
    }

    /**
     * 执行一键登录预取号
     *
     * @param callback 预取号结果回调 (success, preVerifyResult, error)
     */
    fun preVerify(callback: ((success: Boolean, result: PreVerifyResult?, error: VerifyException?) -> Unit)? = null) {
        // A lock-free volatile read; a call racing with the first init may still see false and
        // fail.
        if (!initialized) {
            writeWarn("SDK not initialized, call init() first")
            // With no SDK call made, the error is built here with code -1.
            callback?.invoke(false, null,
                VerifyException(-1, "SDK 未初始化"))
            return
        }
        writeInfo("Starting preVerify...")
        FlyVerify.preVerify(object : OperationCallback<PreVerifyResult>() {
            override fun onComplete(data: PreVerifyResult?) {
                writeInfo(
                    "preVerify success: securityPhone=${data?.securityPhone}, operator=${data?.operator}"
                )
                // success is true even when data is null; verify and bindPhone treat a null result
                // as a failure.
                callback?.invoke(true, data, null)
            }

            override fun onFailure(error: VerifyException?) {
                // The code and message defaults are only for the log line; the callback receives
                // the raw error, which may be null.
                val code = error?.code ?: -1
                val msg = error?.message ?: "未知错误"
                writeWarn("preVerify failed: code=$code, message=$msg")
                callback?.invoke(false, null, error)
            }
        })
    }

    /**
     * 执行一键登录授权验证
     *
     * 内部先调用 preVerify，预取号成功后再拉起授权页。
     * preVerify 阶段失败时通过 [onPreVerifyFailed] 回调通知，
     * 用户登录结果通过 [onSuccess]/[onFailed]/[onCanceled] 回调通知。
     *
     * @param context 启动 Activity 的 Context
     * @param onReady 授权页成功拉起时回调
     * @param onPreVerifyFailed preVerify 预取号失败时回调
     * @param onSuccess 登录成功时回调
     * @param onFailed 登录失败时回调
     * @param onCanceled 用户取消登录时回调
     * @param onOtherAuthClicked 用户点击其他登录方式时回调
     */
    fun verify(
        context: Context,
        onReady: () -> Unit = {},
        onPreVerifyFailed: (reason: Int, message: String) -> Unit = { _, _ -> },
        onSuccess: (opToken: String, operator: String, loginToken: String) -> Unit = { _, _, _ -> },
        onFailed: (reason: Int, message: String) -> Unit = { _, _ -> },
        onCanceled: () -> Unit = {},
        onOtherAuthClicked: () -> Unit = {}
    ) {
        if (!initialized) {
            writeWarn("SDK not initialized, call init() first")
            // Before init, the failure goes to onFailed rather than onPreVerifyFailed, and onReady
            // is never called.
            onFailed(-1, "SDK 未初始化")
            return
        }
        writeInfo("Starting verify, executing preVerify first...")
        preVerify { success, result, error ->
            if (success && result != null) {
                // 注册回调
                verifyCallback = VerifyCallback(
                    onPreVerifyFailed = onPreVerifyFailed,
                    onSuccess = onSuccess,
                    onFailed = onFailed,
                    onCanceled = onCanceled,
                    onOtherAuthClicked = onOtherAuthClicked
                )

                // 跳转到登录 Activity
                val intent = Intent(context, FlyVerifyLoginActivity::class.java).apply {
                    // Missing fields become empty strings, and only the privacy name gets a fixed
                    // fallback, so the Activity never gets a null extra.
                    putExtra("extra_security_phone", result.securityPhone ?: "")
                    putExtra("extra_operator_slogan", result.uiElement?.slogan ?: "")
                    putExtra("extra_privacy_name", result.uiElement?.privacyName ?: "《运营商隐私条款》")
                    putExtra("extra_privacy_url", result.uiElement?.privacyUrl ?: "")
                    // Starting an Activity from a non-Activity Context, such as the application,
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                writeInfo("preVerify success, launching FlyVerifyLoginActivity...")
                context.startActivity(intent)
                // Called after startActivity returns, which only queues the launch, so the page
                // may not be visible yet.
                onReady()
            } else {
                // This branch covers real failures and also a success with null data; in that case
                // error is null, so the callback gets -1 and "preVerify 失败".
                val code = error?.code ?: -1
                val msg = error?.message ?: "preVerify 失败"
                writeWarn("preVerify failed, verify return preVerifyFailed: code=$code, message=$msg")
                onPreVerifyFailed(code, msg)
            }
        }
    }

    /**
     * 执行一键绑定手机号
     *
     * 与 [verify] 流程一致，但使用绑定界面，可选显示跳过按钮。
     *
     * @param context 启动 Activity 的 Context
     * @param canSkip 是否显示跳过按钮
     * @param onReady 授权页成功拉起时回调
     * @param onPreVerifyFailed preVerify 预取号失败时回调
     * @param onSuccess 绑定成功时回调
     * @param onFailed 绑定失败时回调
     * @param onCanceled 用户取消绑定时回调
     * @param onOtherAuthClicked 用户点击其他认证方式时回调
     * @param onSkipClicked 用户点击跳过按钮时回调
     */
    fun bindPhone(
        context: Context,
        canSkip: Boolean = true,
        onReady: () -> Unit = {},
        onPreVerifyFailed: (reason: Int, message: String) -> Unit = { _, _ -> },
        onSuccess: (opToken: String, operator: String, loginToken: String) -> Unit = { _, _, _ -> },
        onFailed: (reason: Int, message: String) -> Unit = { _, _ -> },
        onCanceled: () -> Unit = {},
        onOtherAuthClicked: () -> Unit = {},
        onSkipClicked: () -> Unit = {}
    ) {
        // As in verify, a missing init is reported through onFailed.
        if (!initialized) {
            writeWarn("SDK not initialized, call init() first")
            onFailed(-1, "SDK 未初始化")
            return
        }
        writeInfo("Starting bindPhone, executing preVerify first...")
        preVerify { success, result, error ->
            if (success && result != null) {
                // 注册回调
                bindPhoneCallback = BindPhoneCallback(
                    onPreVerifyFailed = onPreVerifyFailed,
                    onSuccess = onSuccess,
                    onFailed = onFailed,
                    onCanceled = onCanceled,
                    onOtherAuthClicked = onOtherAuthClicked,
                    onSkipClicked = onSkipClicked
                )

                // 跳转到绑定 Activity
                val intent = Intent(context, FlyVerifyBindActivity::class.java).apply {
                    putExtra("extra_security_phone", result.securityPhone ?: "")
                    putExtra("extra_operator_slogan", result.uiElement?.slogan ?: "")
                    putExtra("extra_privacy_name", result.uiElement?.privacyName ?: "《运营商隐私条款》")
                    putExtra("extra_privacy_url", result.uiElement?.privacyUrl ?: "")
                    // The only extra that bindPhone adds beyond what verify sends.
                    putExtra("extra_can_skip", canSkip)
                    if (context !is Activity) {
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                // The callback set is stored above before the launch, so a result sent by the bind
                // Activity finds it.
                writeInfo("preVerify success, launching FlyVerifyBindActivity...")
                context.startActivity(intent)
                onReady()
            } else {
                // This follows the same defaults as verify: no error object means code -1 and the
                // generic message.
                val code = error?.code ?: -1
                val msg = error?.message ?: "preVerify 失败"
                writeWarn("preVerify failed, bindPhone return preVerifyFailed: code=$code, message=$msg")
                onPreVerifyFailed(code, msg)
            }
        }
    }

    /**
     * 通知绑定手机号结果（由 FlyVerifyBindActivity 调用）
     *
     * 将绑定结果转发给通过 [bindPhone] 注册的回调。
     */
    internal fun notifyBindPhoneResult(result: FlyVerifyResult) {
        // Reads the volatile field once, so the null check and the dispatch use the same callback
        // set.
        val callback = bindPhoneCallback
        if (callback == null) {
            writeWarn("notifyBindPhoneResult: bindPhoneCallback is null, ignore")
            return
        }
        writeInfo("notifyBindPhoneResult: $result")
        when (result) {
            is FlyVerifyResult.Success -> callback.onSuccess(
                result.opToken, result.operator, result.loginToken
            )
            is FlyVerifyResult.Failed -> callback.onFailed(
                result.reason, result.message
            )
            // Cancelled, OtherAuthClicked and Skip are matched by equality, not by type.
            FlyVerifyResult.Cancelled -> callback.onCanceled()
            FlyVerifyResult.OtherAuthClicked -> callback.onOtherAuthClicked()
            FlyVerifyResult.Skip -> callback.onSkipClicked()
            else -> {
                // This branch is a fallback for any other FlyVerifyResult, which is reported as a
                // failure with code -1.
                writeWarn("notifyBindPhoneResult: unknown result type: $result")
                callback.onFailed(-1, "未知的结果类型")
            }
        }
        // Cleared after dispatch, so each registration gets at most one result; a second notify
        // only logs and returns.
        bindPhoneCallback = null
    }

    /**
     * 通知登录结果（由 FlyVerifyLoginActivity 调用）
     *
     * 将登录结果转发给通过 [verify] 注册的回调。
     */
    internal fun notifyVerifyResult(result: FlyVerifyResult) {
        // Takes the same one-read snapshot as the bind path.
        val callback = verifyCallback
        if (callback == null) {
            writeWarn("notifyVerifyResult: verifyCallback is null, ignore")
            return
        }
        writeInfo("notifyVerifyResult: $result")
        when (result) {
            is FlyVerifyResult.Success -> callback.onSuccess(
                result.opToken, result.operator, result.loginToken
            )
            is FlyVerifyResult.Failed -> callback.onFailed(
                result.reason, result.message
            )
            FlyVerifyResult.Cancelled -> callback.onCanceled()
            FlyVerifyResult.OtherAuthClicked -> callback.onOtherAuthClicked()
            // Skip belongs to the bind flow, so here it is mapped to onCanceled.
            FlyVerifyResult.Skip -> {
                // 登录流程不应出现 Skip 结果，按取消处理
                writeWarn("notifyVerifyResult: skip is not expected in verify flow")
                callback.onCanceled()
            }
            else -> {
                writeWarn("notifyVerifyResult: unknown result type: $result")
                callback.onFailed(-1, "未知的结果类型")
            }
        }
        // As in the bind path, clearing the field makes delivery one-shot per verify call.
        verifyCallback = null
    }

    /**
     * Sends every message to Logger under TAG; writeWarn below is the warning-level counterpart.
     */
    private fun writeInfo(message: String) {
        Logger.info(TAG, message)
    }

    private fun writeWarn(message: String) {
        Logger.warn(TAG, message)
    }

    // ── 回调数据类 ──

    /**
     * 一键登录回调集合
     */
    private data class VerifyCallback(
        val onPreVerifyFailed: (reason: Int, message: String) -> Unit,
        val onSuccess: (opToken: String, operator: String, loginToken: String) -> Unit,
        val onFailed: (reason: Int, message: String) -> Unit,
        val onCanceled: () -> Unit,
        val onOtherAuthClicked: () -> Unit
    )

    /**
     * 一键绑定手机号回调集合
     */
    private data class BindPhoneCallback(
        val onPreVerifyFailed: (reason: Int, message: String) -> Unit,
        val onSuccess: (opToken: String, operator: String, loginToken: String) -> Unit,
        val onFailed: (reason: Int, message: String) -> Unit,
        val onCanceled: () -> Unit,
        val onOtherAuthClicked: () -> Unit,
        val onSkipClicked: () -> Unit
    )
}
