/*
 * Shows a full-width, top-aligned dialog that hosts a study-stage progress web page and resizes to
 * the height the page reports. onCreateView inflates the binding and then creates WebViewHelper,
 * whose init configures the web container, attaches the load listener and the height bridge, and
 * loads the page. The page reports its height through the bridge, and setWebHeight applies it on
 * the UI thread. The dialog closes instead of persisting when restored from saved state, on a
 * configuration change, on a tap on the root view, or on a load error.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.v2

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.activity.ActivityHolder
import app.display.DisplayUtils
import app.webview.DefaultWebViewListener2
import com.solvilix.bay.biz.words.WordsStyleIds
import com.solvilix.bay.biz.words.databinding.BizWordsDialogLearnPeriodBinding
import com.solvilix.biz.web.container.BayWebViewContainer
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import webview.WebPageView

/**
 * 承载学习阶段进度 H5 页面的弹窗容器
 */
class LearnPeriodDialog : DialogFragment() {

    private lateinit var binding: BizWordsDialogLearnPeriodBinding
    private lateinit var webViewHelper: WebViewHelper

    companion object {
        /**
         * 创建弹窗实例
         */
        private fun newInstance(): LearnPeriodDialog {
            return LearnPeriodDialog()
        }

        /**
         * Shows a fresh instance under the tag "LearnPeriodDialog"; no arguments are passed
         * because the page address is fixed.
         */
        fun show4(fm: FragmentManager) {
            val fragment = newInstance()
            fragment.show(fm, "LearnPeriodDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 无标题栏样式
        setStyle(STYLE_NO_TITLE, WordsStyleIds.PeriodDialogStyle)
        // A dialog recreated from saved state closes at once instead of reappearing; the
        // state-loss variant avoids failing if state is already saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BizWordsDialogLearnPeriodBinding.inflate(inflater, container, false)
        // Must follow inflation, because the helper's init reads binding.webview and starts
        // loading immediately.
        webViewHelper = WebViewHelper()
        setupClickListener()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, in which case no window
        // layout is applied.
        dialog?.window?.apply {
            // 设置宽度为全屏宽度，高度由内容决定
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            // 靠顶部显示
            setGravity(Gravity.TOP)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置变化时直接关闭弹窗
        this.dismissAllowingStateLoss()
    }

    /**
     * 构建页面 URI
     */
    private fun buildPageUri(): Uri {
        return Uri.Builder().scheme("https").authority("web.learnapp.example")
            .appendPath("word-next").appendPath("kaoyan").appendPath("stage-progress").build()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListener() {
        // 点击 H5 外围空白区域关闭
        binding.rootView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * h is in dp, so 400 becomes DisplayUtils.dipToPxInt(400) pixels as the web view's fixed
     * height. The change is posted because JavaScript interface methods run off the UI thread, and
     * views may only be changed on the UI thread.
     */
    private fun setWebHeight(h: Int) {
        binding.webview.post {
            val newHeight = DisplayUtils.dipToPxInt(h)
            val layoutParams = binding.webview.layoutParams
            layoutParams.height = newHeight
            binding.webview.layoutParams = layoutParams
        }
    }

    /**
     * WebView 辅助类，管理 WebView 的初始化与配置
     */
    inner class WebViewHelper {
        private lateinit var webViewContainer: BayWebViewContainer

        init {
            setupWebView()
        }

        @SuppressLint("JavascriptInterface")
        private fun setupWebView() {
            binding.webview.rawWebView.setBackgroundColor(Color.TRANSPARENT)
            // 初始化 WebView 容器
            webViewContainer = BayWebViewContainer.Builder(
                ActivityHolder(requireActivity()), null, binding.webview
            ).setAutoLoginEnabled(false)
                .setAutoJumpEnabled(false)
                .setUrlChangeListenerEnabled(false)
                .setTaskListEnabled(false)
                .build()

            webViewContainer.handleIntent(activity?.intent, null)
            // 设置页面加载监听
            webViewContainer.webView.setWebViewListener(PageLoadCallback(this@LearnPeriodDialog))
            // 注册 H5 高度变化回调
            binding.webview.addJavascriptInterface(WebHeightBridge(this@LearnPeriodDialog), "android")
            // Loading starts last, after the listener and bridge are attached, so the first page
            // start and early height reports are not missed.
            loadUrl2()
        }

        private fun loadUrl2() {
            webViewContainer.webView.loadUrl(this@LearnPeriodDialog.buildPageUri().toString())
        }

        inner class WebHeightBridge(
            private val dialog: LearnPeriodDialog,
        ) {
            /**
             * The page calls this as android.onWebHeightChanged(h); toInt drops the fraction, so
             * 320.9 becomes 320 dp.
             */
            @JavascriptInterface
            fun onWebHeightChanged(h: Double) {
                dialog.setWebHeight(h.toInt())
            }
        }

        inner class PageLoadCallback(
            private val dialog: LearnPeriodDialog,
        ) : DefaultWebViewListener2() {

            /**
             * Returning false lets the web view load each navigation itself, inside the dialog.
             */
            override fun shouldOverrideUrlLoading(url: String?): Boolean {
                return false
            }

            /**
             * The progress dialog is shown only when the host is a WgActivity; other hosts load
             * without an indicator, and onPageFinished mirrors this check.
             */
            override fun onPageStarted(str: String?) {
                val activity = dialog.activity
                if (activity is WgActivity) {
                    activity.showProgressDialog()
                }
                super.onPageStarted(str)
            }

            override fun onPageFinished(str: String?) {
                val activity = dialog.activity
                if (activity is WgActivity) {
                    activity.dismissProgressDialog()
                }
                super.onPageFinished(str)
            }

            /**
             * The toast appears and the base listener runs before the dialog closes, so any
             * reported load error ends the dialog.
             */
            override fun onReceivedError(
                webPageView: WebPageView?, errCode: Int, des: String?, failUrl: String?,
            ) {
                Toast.makeText(dialog.requireContext(), "页面加载错误，请重新尝试", Toast.LENGTH_SHORT).show()
                super.onReceivedError(webPageView, errCode, des, failUrl)
                dialog.dismiss()
            }
        }
    }
}
