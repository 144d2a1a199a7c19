/*
 * Drives app startup. onCreate may redirect away at once; otherwise a coroutine runs the auth,
 * update, privacy and advert steps and maps the auth outcome to a SplashResult, whose Intent is
 * started only while the activity is resumed. The state field, written by onPause and onResume,
 * works with pendingStart to gate that launch: a launch requested outside RESUMED is stored, and
 * the next onResume runs it. Once auth succeeds, advertStep is set, and back, key, activity-result
 * and resume events are then forwarded to its view when that view implements AdvertLifecycle.
 */
package com.solvilix.core.splash

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.resources.LayoutRes2
import com.solvilix.core.splash.step.AdvertStep
import com.solvilix.core.splash.step.AppUpdateStep
import com.solvilix.core.splash.step.AuthResult
import com.solvilix.core.splash.step.AuthStep
import com.solvilix.core.splash.step.PrivacyResult
import com.solvilix.core.splash.step.PrivacyStep
import advert.AdvertLifecycle
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import monitor.SentryManager
import kotlin.coroutines.resume

/**
 * 闪屏 Activity。
 *
 * 瘦壳，继承关系：
 * ```
 * SplashActivity → AppCompatActivity
 * ```
 *
 * 流程编排：
 * - 授权（AuthStep）→ 应用更新（AppUpdateStep）→ 隐私协议（PrivacyStep）→ 广告（AdvertStep）
 * - 隐私不同意 → `finishAffinity()` + `awaitCancellation()`，永不返回
 * - 全部完成后由 [SplashConfig.resultIntent] 根据结果决定跳转目标
 */
open class SplashActivity : AppCompatActivity() {

    /** 闪屏配置 */
    private val config: SplashConfig by lazy { SplashConfig.Default.create() }

    /**
     * Set only when auth succeeds, just before the advert step runs. While it is null, every
     * forwarding call below falls through to the default behavior.
     */
    @Volatile private var advertStep: AdvertStep? = null

    // 待执行的启动动作（由 onResume 在 RESUMED 边沿触发）
    @Volatile private var pendingStart: Runnable? = null

    /**
     * Only the initial value is STATE_STOPPED, because onPause and onResume are the only writers
     * and nothing sets it back.
     */
    @Volatile private var state = STATE_STOPPED

    private companion object {
        const val STATE_STOPPED = 0
        const val STATE_RESUMED = 1
        const val STATE_PAUSING = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 先决条件检查，需要重定向时跳转并结束当前页
        val redirect = config.redirect()?.invoke(this)
        // Returning before setContentView means a redirected start runs neither the plugins nor
        // the splash flow.
        if (redirect != null) {
            startActivity(redirect)
            finish()
            return
        }

        setContentView(LayoutRes2.biz_core_layout_splash_normal)

        // 生命周期编排前先让 plugins 就位
        config.plugins().forEach { it.onCreate(this, intent, savedInstanceState) }

        // lifecycleScope 默认 Main.immediate，onCreate 内调用 launch 即同步进入 runSplash()
        lifecycleScope.launch {
            val result = runSplash()
            // 工厂根据结果决定跳转
            val intent = config.resultIntent()(result, this@SplashActivity)
            launchOrDefer(intent)
        }
    }

    /**
     * 闪屏流程编排。
     *
     * 授权（AuthStep）在后台先行启动，与应用更新、隐私确认（PrivacyStep）重叠执行。
     *
     * 异常处理：
     * - 隐私「不同意」→ `finishAffinity()` + 悬挂，直到协程取消
     */
    private suspend fun runSplash(): SplashResult = coroutineScope {
        // 1. AuthStep 先在后台启动
        val authJob = async { AuthStep(this@SplashActivity).run() }

        // 2. AppUpdateStep 检测应用更新
        AppUpdateStep(this@SplashActivity).run()

        // 3. PrivacyStep 隐私协议确认
        val privacyResult = PrivacyStep(this@SplashActivity).run()
        // Quit never continues, because awaitCancellation suspends until lifecycleScope is
        // cancelled on destroy, so no result Intent is ever launched.
        when (privacyResult) {
            PrivacyResult.Quit -> {
                finishAffinity()
                awaitCancellation()
            }
            // 4. 隐私同意后启动应用级初始化
            PrivacyResult.Agreed -> config.applicationInit()?.invoke(application)
            else -> Unit
        }

        // Auth ran concurrently with the update and privacy steps, and waiting for it here makes
        // its outcome a precondition for both the advert and the result mapping.
        val authResult = authJob.await()

        // 5. 仅 Success 加载广告
        if (authResult == AuthResult.Success) {
            val step = AdvertStep(this@SplashActivity, config.advertConfig())
            advertStep = step
            step.run()
        }

        // For example, ApiFailed skips the advert, because only Success reaches it, and maps to
        // Failed(API_CALL_FAILED, ...).
        when (authResult) {
            AuthResult.Success -> SplashResult.Success
            AuthResult.NeedLogin -> SplashResult.NeedLogin
            AuthResult.Offline -> SplashResult.Failed(FailReason.NO_NETWORK, "没有连接网络")
            AuthResult.ApiFailed -> SplashResult.Failed(FailReason.API_CALL_FAILED, "API 调用失败")
        }
    }

    /**
     * 挂起直到本 Activity 进入"下一步就能启动 UI"的时机。
     *
     * 做法：
     * - RESUMED（已到 onResume 完成）→ 立即恢复
     * - 其他 → 注册 [pendingStart] Runnable，[onResume] 收到 RESUMED 边沿后 run，resume 协程
     *
     * 协程取消时，若 [pendingStart] 仍是本次注册的 Runnable 则将其清除。
     */
    suspend fun awaitResume() {
        // pendingStart holds a single task, so a later awaitResume or launchOrDefer replaces an
        // earlier one. The isCompleted check stops a late run from resuming twice, and the
        // cancellation handler clears only its own task.
        suspendCancellableCoroutine<Unit> { continuation ->
            if (state == STATE_RESUMED) {
                continuation.resume(Unit)
            } else {
                val task = Runnable {
                    if (!continuation.isCompleted) continuation.resume(Unit)
                }
                pendingStart = task
                continuation.invokeOnCancellation { if (pendingStart === task) pendingStart = null }
            }
        }
    }

    /**
     * 启动下一屏 Intent，确保符合 RESUMED 安全启动条件。
     *
     * - Activity 已 RESUMED → 立即 `startActivity` + `finishAffinity`
     * - 非 RESUMED（后台到前台窗口、onResume 之前 / 之后的 PAUSING 等）→
     *   缓存为 pending action，onResume 收到 RESUMED 边沿后立即执行。
     * - 上层不需要感知 RESUMED 时机。
     *
     * **多次调用处理**：
     * - 多次调用 [launchOrDefer]，[pendingStart] 会被覆盖，
     *   只保留最后一次切入点的 Intent。
     */
    fun launchOrDefer(intent: Intent) {
        // For example, if the result arrives while another activity covers this one (state
        // PAUSING), the launch is stored, and the following onResume starts the Intent and
        // finishes the task.
        if (state == STATE_RESUMED) {
            // 在合法窗口：立即启动并结束
            startActivity(intent)
            ActivityCompat.finishAffinity(this)
            return
        }
        // 非 RESUMED：注册 pending action，onResume 调度时执行
        pendingStart = Runnable {
            startActivity(intent)
            ActivityCompat.finishAffinity(this)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (advertStep?.view() as? AdvertLifecycle)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A true from the advert view consumes the back press, while false or a missing view falls
        // back to the default handling.
        if ((advertStep?.view() as? AdvertLifecycle)?.onBackPressed() == true) return
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A null here, meaning no advert step or a view that isn't AdvertLifecycle, falls through
        // to super.
        return (advertStep?.view() as? AdvertLifecycle)?.onKeyDown(keyCode, event)
            ?: super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // PAUSING is set before the plugins and super run, so any launch requested from this point
        // on is deferred.
        state = STATE_PAUSING
        config.plugins().forEach { it.onPause(this) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        config.plugins().forEach { it.onResume(this) }
        // RESUMED is set before the pending task runs, so the task and anything it triggers see
        // the resumed state. The task is read into a local and cleared only after it runs.
        state = STATE_RESUMED
        val run = pendingStart
        run?.run()
        pendingStart = null
        // 转发给广告视图
        (advertStep?.view() as? AdvertLifecycle)?.onResume()
        SentryManager.finishAppLaunchSpan()
    }

    override fun onDestroy() {
        config.plugins().forEach { it.onDestroy(this) }
        super.onDestroy()
    }
}
