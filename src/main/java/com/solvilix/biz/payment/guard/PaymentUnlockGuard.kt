/*
 * Decides whether a payment step needs the teenager-mode password and launches the unlock screen.
 * checkUnlockRequired answers only through its callback. It answers false synchronously when
 * teenager mode is off or the biz id is already unlocked. Otherwise it answers after an A/B plan
 * lookup that runs on the io scheduler and is delivered on the main thread. The other two methods
 * read the local unlock flag and start TeenagerLockActivity for a result.
 */
package com.solvilix.biz.payment.guard

import app.abtest.AbTestHelper
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.solvilix.base.http.resp.v3.sb.SBRespController
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.biz.teenager.TeenagerLockActivity
import com.solvilix.biz.teenager.TeenagerModeHelper
import kotlin.jvm.JvmStatic
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

/**
 * 支付解锁守卫, 复用 abtest 判断逻辑和解锁跳转.
 */
object PaymentUnlockGuard {

    interface UnlockCallback {
        fun onResult(needUnlock: Boolean)
    }

    /**
     * 检查当前是否需要输入支付密码解锁.
     * 流程: 青少年模式是否开启 -> 是否已解锁 -> abtest 分配,
     *     结果为 enable 时需要解锁.
     */
    @JvmStatic
    fun checkUnlockRequired(context: Context, bizId: String, callback: UnlockCallback) {
        if (!TeenagerModeHelper.isTeenagerModeEnabled(context)) {
            callback.onResult(false)
            return
        }

        if (TeenagerModeHelper.isBizUnlocked(context, bizId)) {
            callback.onResult(false)
            return
        }

        // Looks up plan key bgasi with default disable; only the exact value enable requires
        // unlock, so any other plan value lets the payment proceed.
        AbTestHelper.fetchUserPlanOrDefault(context, "bgasi", "disable")
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(SBRespController.create(context, object : SBRespHandler<String>() {
                override fun onSuccess(data: String) {
                    val isEnable = TextUtils.equals("enable", data)
                    callback.onResult(isEnable)
                }

                // A failed lookup resolves to no unlock rather than blocking the payment.
                override fun onFailure(e: Throwable) {
                    callback.onResult(false)
                }
            }))
    }

    /**
     * 仅本地检查 bizId 的解锁状态, 不调abtest
     */
    @JvmStatic
    fun isTeenagerLocked(context: Context, bizId: String): Boolean {
        // Returns the stored unlock state for bizId, where true means unlocked, without any
        // network call.
        return TeenagerModeHelper.isBizUnlocked(context, bizId)
    }

    /**
     * 启动 TeenagerLockActivity 请求解锁
     */
    @JvmStatic
    fun startUnlockActivity(activity: Activity, requestCode: Int, hint: String, bizId: String) {
        val intent = TeenagerLockActivity.createIntentUnlockTeenager(activity, hint, bizId)
        // The outcome reaches the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode)
    }
}
