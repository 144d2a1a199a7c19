/*
 * Builds the splash-screen setup as a module initializer. The SplashConfig routes each Destination
 * to an intent, runs SkeletonBoot app init, checks for an abnormal start, and adds one plugin that
 * warms up web content. The plugin works at two points. When the splash intent arrives, a
 * background thread calls WebPreloader. When the splash is created, a hidden WebView loads a page
 * inside the advert container.
 */
package com.solvilix.kaoyan.boot

import account.user.api.UserAccountService
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import com.solvilix.biz.ralrevio.ui.RalreVioActivity
import com.solvilix.biz.skeleton.boot.SkeletonBoot
import com.solvilix.biz.web.WebPreloader
import com.solvilix.core.splash.Destination
import com.solvilix.core.splash.SplashActivity
import com.solvilix.core.splash.SplashConfig
import com.solvilix.core.splash.SplashPlugin
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.startup.InitActivity
import com.solvilix.lib.webview.BayWebView
import ralrevio.RalreVioSupport
import initializer.ModuleInitializer
import privacy.AppPrivacyChecker
import registry.ComponentRegistryImpl
import app.webview.BayWebViewService

object KaoyanSplash {

    private object PreloadCallback : SplashPlugin {

        /**
         * Set only once BayWebViewService is initialized, so a later splash tries again if an
         * earlier one skipped the preload.
         */
        @Volatile
        private var preloadStarted = false

        override fun onSplashCreated(activity: SplashActivity) {
            if (!preloadStarted) {
                if (BayWebViewService.getInstance().isInitialized) {
                    preloadStarted = true
                    // 用 1x1 的后台 WebView 预加载页面
                    val webView = BayWebView(activity)
                    val container = activity.findViewById<FrameLayout>(R.id.layout_advert_container)
                    // Adding the view at 1x1 pixels keeps it from showing. The !! throws if the
                    // activity layout has no advert container.
                    container!!.addView(webView, 1, 1)
                    webView.loadUrl("https://web.example/postgraduate/camp/preload")
                }
            }
        }

        override fun onSplashIntent(activity: SplashActivity, intent: Intent?, savedInstanceState: Bundle?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && AppPrivacyChecker.isPrivacyAccepted(activity)) {
                // runCatching swallows any preload exception so the thread ends quietly. As a
                // daemon thread, it does not keep the process alive.
                Thread {
                    runCatching {
                        WebPreloader.preload(activity)
                    }
                }.apply {
                    name = "kaoyan-webview-preload"
                    isDaemon = true
                    start()
                }
            }
        }
    }

    private fun checkAbnormalStart(activity: Activity): Intent? {
        return if (RalreVioSupport.isSupported(activity)) {
            Intent(activity, RalreVioActivity::class.java)
        } else {
            null
        }
    }

    @JvmStatic
    fun createSplashConfig(application: Application): ModuleInitializer {
        // Each call builds a new SplashConfig and returns the initializer made from it.
        return buildConfig().createInitializer()
    }

    private fun buildConfig(): SplashConfig {
        return SplashConfig(
            ::navigate,
            plugins = listOf(PreloadCallback),
            onAppInit = { SkeletonBoot.getInstance().initApp(it) },
            abnormalStartChecker = ::checkAbnormalStart
        )
    }

    /**
     * Both Success and Failed open InitActivity. Only NeedLogin leaves that path, using the
     * settings intent from the registered UserAccountService.
     */
    private suspend fun navigate(result: Destination, activity: SplashActivity): Intent {
        return when (result) {
            Destination.Success -> Intent(activity, InitActivity::class.java)

            Destination.NeedLogin -> ComponentRegistryImpl.getInstance()
                .get(UserAccountService::class.java)
                .getSettingsIntent(activity)

            is Destination.Failed -> Intent(activity, InitActivity::class.java)
        }
    }
}
