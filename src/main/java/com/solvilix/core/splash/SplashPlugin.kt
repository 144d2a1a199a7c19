/*
 * Lets plugins hook splash lifecycle events through default no-op methods, so an implementer
 * overrides only what it needs.
 */
package com.solvilix.core.splash

import android.content.Intent
import android.os.Bundle

/**
 * 闪屏插件：随 [SplashActivity] 的生命周期被调用。
 *
 * 创建时先调 [onSplashCreated]（布局已就位），再调 [onSplashIntent]。
 */
interface SplashPlugin {

    fun onSplashCreated(activity: SplashActivity) {}

    fun onSplashIntent(activity: SplashActivity, intent: Intent?, savedInstanceState: Bundle?) {}

    /**
     * An override of onCreate replaces this order. onSplashCreated and onSplashIntent are then
     * skipped unless the override calls them or calls super.
     */
    fun onCreate(activity: SplashActivity, intent: Intent?, savedInstanceState: Bundle?) {
        onSplashCreated(activity)
        onSplashIntent(activity, intent, savedInstanceState)
    }

    fun onPause(activity: SplashActivity) {}

    fun onResume(activity: SplashActivity) {}

    fun onDestroy(activity: SplashActivity) {}
}
