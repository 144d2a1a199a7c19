/*
 * Holds the splash settings behind accessor functions and publishes one instance through a
 * volatile static field. The module from createInitializer() stores its config there, and create()
 * returns it. resultIntent() lets callers pass a SplashResult, which is turned into a Destination
 * before navigate is called.
 */
package com.solvilix.core.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import initializer.ModuleInitializer

/**
 * 闪屏配置。
 *
 * - [navigate]：根据闪屏结果给出下一屏 Intent
 * - [plugins]：随闪屏生命周期调用的插件
 * - [onAppInit]：用户同意隐私协议后的应用级初始化
 * - [abnormalStartChecker]：返回非空 Intent 时闪屏直接跳转
 * - [advertPositionId]：开屏广告位，为空时不加载广告
 *
 * 由 [createInitializer] 得到的模块在启动时把本配置设为 [Default]，[SplashActivity] 从那里读取。
 */
class SplashConfig(
    private val navigate: suspend (Destination, SplashActivity) -> Intent,
    private val plugins: List<SplashPlugin> = emptyList(),
    private val onAppInit: ((Application) -> Unit)? = null,
    private val abnormalStartChecker: ((Activity) -> Intent?)? = null,
    private val advertPositionId: String? = null,
) {

    fun redirect(): ((Activity) -> Intent?)? = abnormalStartChecker

    fun plugins(): List<SplashPlugin> = plugins

    fun applicationInit(): ((Application) -> Unit)? = onAppInit

    fun advertConfig(): String? = advertPositionId

    /**
     * Each call returns a new lambda. The suspending navigate runs in the caller's coroutine.
     */
    fun resultIntent(): suspend (SplashResult, SplashActivity) -> Intent =
        { result, activity -> navigate(Destination.of(result), activity) }

    fun createInitializer(): ModuleInitializer = object : ModuleInitializer {
        override fun init(context: Context) {
            // If several configs' initializers run, create() returns the config of the last one to
            // run.
            current = this@SplashConfig
        }
    }

    companion object Default {

        @Volatile
        private var current: SplashConfig? = null

        /**
         * 启动时设置的配置；未设置时抛出异常。
         */
        fun create(): SplashConfig =
            checkNotNull(current) { "SplashConfig is set when the app starts" }
    }
}
