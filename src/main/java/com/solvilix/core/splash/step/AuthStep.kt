/*
 * Works out the splash screen's login outcome. If there is no login it returns NeedLogin, and if
 * there is no network it returns Offline. Otherwise it fetches the user detail in up to two
 * attempts of two seconds each, saves the user on success, turns a 401 into NeedLogin and turns
 * any other final failure into ApiFailed.
 */
package com.solvilix.core.splash.step

import android.app.Activity
import account.user.api.UserAccountService
import app.network.NetworkUtils
import com.solvilix.biz.account.user.AccountInitializer
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail
import com.solvilix.biz.common.UserUtils
import com.solvilix.core.network.coroutine.asBayHttpException
import com.solvilix.core.network.coroutine.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import registry.ComponentRegistryImpl
import account.AccountUtils

class AuthStep(private val activity: Activity) {

    /**
     * Uses the preloaded detail from AccountInitializer when it is non-null, and only otherwise
     * suspends on the service request.
     */
    private suspend fun fetchUserDetail(service: UserAccountService): UserDetail {
        return AccountInitializer.fetchPreloadResult()
            ?: service.getUserDetail(activity).awaitResult()
    }

    suspend fun run(): AuthResult = withContext(Dispatchers.IO) {
        // 没登录 → 直接登录
        if (!UserUtils.isLogin(activity)) return@withContext AuthResult.NeedLogin
        // 离线 → 跳过 UserDetail 拉取
        if (!NetworkUtils.isNetworkConnected(activity)) return@withContext AuthResult.Offline

        val service = ComponentRegistryImpl.getInstance().get(UserAccountService::class.java)
        val maxRetry = 2
        repeat(maxRetry) { i ->
            try {
                // 2s 超时
                val user = withTimeout(2000) {
                    fetchUserDetail(service)
                }
                UserUtils.saveUser(activity.applicationContext, service.toUser(user))
                AccountUtils.clearAccountData(activity)
                return@withContext AuthResult.Success
            } catch (throwable: Throwable) {
                val bayException = throwable.asBayHttpException(handleUnauthorized = false, handleStatus427 = true)
                // A 401 returns NeedLogin on either attempt. A timeout or any other error goes on
                // to the retry check below.
                if (bayException?.code() == 401) {
                    return@withContext AuthResult.NeedLogin
                }
                // With maxRetry 2, i = 1 is the last attempt and gives ApiFailed. At i = 0 the
                // wait is 50 * (0 + 1) = 50 ms before the second attempt.
                if (i == maxRetry - 1) {
                    return@withContext AuthResult.ApiFailed
                } else {
                    // 短暂延迟后重试
                    delay(50L * (i + 1))
                }
            }
        }
        // Every path of the last attempt returns inside the loop, so this line only gives the
        // block its value.
        return@withContext AuthResult.ApiFailed
    }
}
