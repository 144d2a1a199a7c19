/*
 * Shows one web page in a web view. The page address comes from the launching intent, one query
 * flag in it is rewritten, and its query can turn on immersive mode and a status bar style.
 * onCreate sets up the view in order: a WebCallback listener, a title listener that feeds the
 * toolbar, and a JavaScript bridge named bayViewObj, and only then loads dataUrl. Page navigations
 * are offered first to GraduateSdkService and then to openAppUrl, which can start a separate web
 * screen. mWebView is set only after the intent check passes, so the back and destroy paths check
 * that it was initialized.
 */
package com.solvilix.biz.post.graduate.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import com.solvilix.bay.lib.service.ServiceLocator
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.gradute.sdk.GraduateSdkService
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.kit.StatusBarUtils
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.lib.misc.ActivityTracker
import com.solvilix.lib.webview.ProgressBayWebView
import com.solvilix.lib.webview.SimpleWebViewListener
import com.solvilix.lib.webview.core.IWebView
import com.solvilix.nightmode.renderer.NightThemeCover

class SingleTaskWebActivity : BizActivity() {
    private lateinit var mWebView: IWebView
    /**
     * Stays empty until onCreate gets past the intent check, so onResume uses its blankness to
     * tell whether setup ran.
     */
    private var dataUrl = ""
    private val statusBarHelper by lazy { StatusBarHelper(this) }

    companion object {
        private const val KEY_DATA_URL = "KEY_DATA_URL"

        /**
         * The address is stored under KEY_DATA_URL, which onCreate reads back with a non-null
         * assertion, so this is the expected way to start the screen.
         */
        fun createIntent(context: Context, url: String): Intent {
            MethodTrace.enter(10510)
            val intent = Intent(context, SingleTaskWebActivity::class.java)
                .apply {
                    putExtra(KEY_DATA_URL, url)
                }
            MethodTrace.exit(10510)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(10530)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_post_graduate_activity_single_task_web)
        // Returning here leaves mWebView uninitialized and dataUrl empty, which later lifecycle
        // methods guard against.
        intent ?: let {
            MethodTrace.exit(10530)
            return
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The same view is looked up again by id to set the title listener and to resume it.
        mWebView = findViewById<ProgressBayWebView>(R.id.single_task_web_view) as IWebView
        mWebView.addListener(WebCallback())
        findViewById<ProgressBayWebView>(R.id.single_task_web_view).setTitleListener(object : IWebView.TitleListener {
            override fun onReceivedTitle(title: String?) {
                MethodTrace.enter(10525)
                title?.let {
                    toolbar?.title = it
                }
                MethodTrace.exit(10525)
            }
        })
        // Throws if the extra is missing.
        val url: String = requireNotNull(intent).getStringExtra(KEY_DATA_URL)!!
        // Every occurrence of the flag is flipped, so "a?bay_is_oinwv=true&x=1" is loaded as
        // "a?bay_is_oinwv=false&x=1", and a URL without the flag is kept as it is.
        dataUrl = url.takeIf {
            !it.contains("bay_is_oinwv=true")
        } ?: run {
            url.replace("bay_is_oinwv=true", "bay_is_oinwv=false")
        }
        // Reads dataUrl, so it must run after the assignment above.
        applyUrlFlags()
        // Added before loadUrl so the first loaded page can already reach bayViewObj.
        mWebView.addJavascriptInterface(JsBridge(), "bayViewObj")
        mWebView.loadUrl(dataUrl)
        // 支持夜间模式
        if (ThemeUtils.isNightMode()) {
            NightThemeCover.cover(mWebView.getView())
        }
        ActivityTracker.register(this)
        MethodTrace.exit(10530)
    }

    private fun applyUrlFlags() {
        MethodTrace.enter(10531)
        val uri = Uri.parse(dataUrl)
        // A present value counts as true unless it is "false" or "0". A missing parameter gives
        // false.
        if (uri.getBooleanQueryParameter("solvilix_immersive_mode", false)) {
            // 沉浸式状态栏
            supportActionBar?.hide()
            findViewById<View>(R.id.toolbar_shadow)?.visibility = View.GONE
            statusBarHelper.enterImmersiveMode()
        }
        // An empty value is skipped. A value such as "1" is parsed and selects the secondary
        // style.
        uri.getQueryParameter("solvilix_statusbar_style")?.let { style ->
            if (!TextUtils.isEmpty(style)) {
                applyStatusBarStyle(style.toInt())
            }
        }
        MethodTrace.exit(10531)
    }

    /**
     * Only 0 and 1 change anything, and any other number is ignored. It is called on the main
     * thread, both from applyUrlFlags and through the bridge's runOnUiThread.
     */
    private fun applyStatusBarStyle(style: Int) {
        MethodTrace.enter(10532)
        if (style == 0) {
            statusBarHelper.applyPrimaryStyle()
        }
        if (style == 1) {
            statusBarHelper.applySecondaryStyle()
        }
        MethodTrace.exit(10532)
    }

    /**
     * Returns true only when the bay_is_oinwv parameter reads as "true" (case-insensitive), and
     * then opens the URL in a new web screen. "x?bay_is_oinwv=TRUE" opens it. "x?bay_is_oinwv=1"
     * or a missing parameter returns false.
     */
    private fun openAppUrl(url: String): Boolean {
        MethodTrace.enter(10533)
        val opened = Uri.parse(url).getQueryParameter("bay_is_oinwv")?.let {
            if (it.toBoolean()) {
                openPostGraduateWeb(url)
                true
            } else {
                false
            }
        } ?: false
        MethodTrace.exit(10533)
        return opened
    }

    private fun openPostGraduateWeb(url: String) {
        MethodTrace.enter(10534)
        startActivity(
            WebIntentBuilder(this).withListener(PostGraduateWebViewListener::class.java).withUrl(url).build()
        )
        MethodTrace.exit(10534)
    }

    /**
     * Steps back through the page history first and only leaves the screen when there is none.
     */
    override fun onBackPressed() {
        MethodTrace.enter(10535)
        if (this::mWebView.isInitialized && mWebView.canGoBack()) {
            mWebView.goBack()
            MethodTrace.exit(10535)
            return
        }
        super.onBackPressed()
        MethodTrace.exit(10535)
    }

    override fun getActivity(): Activity {
        MethodTrace.enter(10536)
        val activity = this
        MethodTrace.exit(10536)
        return activity
    }

    override fun onResume() {
        MethodTrace.enter(10537)
        super.onResume()
        // Skips the resume when onCreate returned early.
        if (dataUrl.isNotBlank()) {
            findViewById<ProgressBayWebView>(R.id.single_task_web_view).resume()
        }
        MethodTrace.exit(10537)
    }

    override fun onDestroy() {
        MethodTrace.enter(10538)
        // The view is destroyed before super.onDestroy, and only if onCreate got far enough to
        // create it.
        if (this::mWebView.isInitialized) {
            mWebView.destroy()
        }
        ActivityTracker.unregister(this)
        super.onDestroy()
        MethodTrace.exit(10538)
    }

    /**
     * Page JavaScript calls these methods on a thread other than the main one, so changes to the
     * UI are posted with runOnUiThread.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun closeWebview() {
            MethodTrace.enter(10515)
            finish()
            MethodTrace.exit(10515)
        }

        /**
         * JS调用此方法动态改变状态栏样式
         */
        @JavascriptInterface
        fun changeStatusbarStyle(style: Int) {
            MethodTrace.enter(10516)
            runOnUiThread {
                applyStatusBarStyle(style)
            }
            MethodTrace.exit(10516)
        }

        /**
         * JS远程调用获取状态栏高度，单位：dp
         */
        @JavascriptInterface
        fun getStatusbarHeight(): Int {
            // Converts pixels to dp and truncates. For example, 72 px at density 3.0 gives 24, and
            // 73 px gives 24 as well.
            MethodTrace.enter(10517)
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(this@SingleTaskWebActivity)
            val height = (statusBarHeight / resources.displayMetrics.density).toInt()
            MethodTrace.exit(10517)
            return height
        }
    }

    /**
     * Returning true from these callbacks tells the web view that native code has taken the URL.
     */
    inner class WebCallback : SimpleWebViewListener() {

        /**
         * The SDK service gets the first chance, and openAppUrl only sees URLs the service
         * declined. False means neither of them handled the URL.
         */
        override fun onUrlLoading(url: String): Boolean {
            MethodTrace.enter(10519)
            val executed = ServiceLocator.getInstance()
                .getService(GraduateSdkService::class.java)
                .onUrlLoading(this@SingleTaskWebActivity, url)
            if (executed) {
                MethodTrace.exit(10519)
                return true
            }
            if (openAppUrl(url)) {
                MethodTrace.exit(10519)
                return true
            }
            MethodTrace.exit(10519)
            return false
        }

        /**
         * The result depends only on the SDK service's answer for this activity and URL.
         */
        override fun checkNativeCall(url: String?): Boolean {
            MethodTrace.enter(10520)
            ServiceLocator.getInstance()
                .getService(GraduateSdkService::class.java)
                .checkNativeCall(this@SingleTaskWebActivity, url)
                .let {
                    if (it) {
                        MethodTrace.exit(10520)
                        return true
                    } else {
                        MethodTrace.exit(10520)
                        return false
                    }
                }
        }
    }
}
