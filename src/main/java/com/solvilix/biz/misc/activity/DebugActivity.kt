/*
 * Builds a developer debug screen as a vertical list of setting sections and wires each item to an
 * action. onCreate fills the layout's container in a fixed order: logs, WebView, session, channel,
 * HiVoice, then any views from the optional static provider. The session and channel items are
 * kept in fields so later code can rewrite their info text. onResume loads the session off the
 * main thread and shows it, and the channel dialog updates the channel item after saving. The log
 * upload subscription is kept so onDestroy can cancel it.
 */
package com.solvilix.biz.misc.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsClient
import app.channel.ChannelUtils
import app.resources.IdRes2
import app.resources.LayoutRes2
import app.settings.ClickableSettingItem
import app.settings.ClickableSettingItemBuilder
import app.settings.SettingSection
import app.settings.ToggleSettingItemBuilder
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.WebDebugUtils
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.web.handler.audio.unisound.HiVoiceDebugActivity
import debug.DebugProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import tracking.analytics.Tracker
import session.SessionManager
import logs.LogUploader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

class DebugActivity : BizActivity() {

    private lateinit var container: LinearLayout
    /**
     * These three items are assigned only by the section builders called from onCreate. Reading
     * them before that, for example from onResume, would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionStatusLabel: ClickableSettingItem
    private lateinit var sessionExpLabel: ClickableSettingItem
    private lateinit var channelLabel: ClickableSettingItem
    /**
     * Assigned when the upload item is clicked and unsubscribed in onDestroy; it stays null if no
     * upload was started.
     */
    private var logUploadSubscription: Subscription? = null

    companion object {

        /**
         * 配置调试面板提供者
         */
        @JvmStatic
        fun setDebugProvider(provider: DebugProvider?) {
            // Stored in the companion, so one provider is shared by every DebugActivity. It must
            // be set before onCreate runs to add views, and null removes the extra views for later
            // screens.
            debugProvider = provider
        }

        /**
         * Read only in onCreate.
         */
        private var debugProvider: DebugProvider? = null
    }

    /**
     * 构建 session 相关 section
     */
    private fun createSessionSection(): View {
        // Built with no info text; onResume fills in the status and expiry once the session loads.
        sessionStatusLabel = ClickableSettingItemBuilder(this)
            .setLabel("Session 状态")
            .build()

        sessionExpLabel = ClickableSettingItemBuilder(this)
            .setLabel("Session 过期时间")
            .build()

        return SettingSection(
            this,
            "Session",
            sessionStatusLabel,
            sessionExpLabel
        ).view
    }

    /**
     * 构建 webview 相关 section
     */
    private fun createWebViewSection(): View {
        // The checked state is read from WebDebugUtils each time the section is built, and every
        // toggle writes the new value straight back through setDebugEnabled.
        val debugWebView = ToggleSettingItemBuilder(this)
            .setLabel("WebView 开启调试模式")
            .setChecked(WebDebugUtils.isDebugEnabled(this))
            .setOnCheckedChange { WebDebugUtils.setDebugEnabled(this, it!!) }
            .build()

        val debugPage = ClickableSettingItemBuilder(this)
            .setLabel("前端调试页面")
            .setOnClick {
                // Opens the page with DefaultWebViewListener and starts a copy of the built
                // intent.
                val intent = WebIntentBuilder(this).url("https://www.learning-app.example/web/zero/urls").webViewListener(DefaultWebViewListener::class.java).build()
                startActivity(Intent(intent))
            }
            .build()

        val docPage = ClickableSettingItemBuilder(this)
            .setLabel("Bay Native Bridge 文档")
            .setOnClick {
                val intent = WebIntentBuilder(this).url("https://docs.learning-app.example/bay-native-bridge-doc").webViewListener(DefaultWebViewListener::class.java).build()
                startActivity(Intent(intent))
            }
            .build()

        return SettingSection(
            this,
            "WebView",
            debugWebView,
            debugPage,
            docPage
        ).view
    }

    private fun createChannelSection(): View {
        // The info text is the channel that ChannelUtils currently reports, and a click opens the
        // edit dialog. The field is kept because saveChannel rewrites this text.
        channelLabel = ClickableSettingItemBuilder(this)
            .setLabel("渠道值")
            .setInfo(ChannelUtils.getChannel(this))
            .setOnClick { showChannelEditDialog() }
            .build()

        return SettingSection(
            this,
            "渠道",
            channelLabel
        ).view
    }

    private fun createHiVoiceSection(): View {
        val item = ClickableSettingItemBuilder(this)
            .setLabel("HiVoice 评测调试")
            .setOnClick {
                HiVoiceDebugActivity.start(this)
            }
            .build()

        return SettingSection(
            this,
            "HiVoice",
            item
        ).view
    }

    /**
     * 构建 日志 section
     */
    private fun createLogSection(): View {

        val logFlush = ClickableSettingItemBuilder(this)
            .setLabel("立刻上传神策、Kibbeat 日志")
            .setOnClick {
                // Calls flush on the analytics client and then Tracker.destroy(), in that order,
                // without any on-screen feedback.
                AnalyticsClient
                    .getInstance(this)
                    .flush()
                Tracker.destroy()
            }
            .build()

        val logItem = ClickableSettingItemBuilder(this)
            .setLabel("上传本地日志")
            .setOnClick {
                showToast("开始上传本地日志")
                // The upload runs on the io scheduler and its callbacks are delivered on the main
                // thread, so they can show toasts and dialogs. Each URL emitted by onNext opens
                // its own dialog.
                logUploadSubscription = LogUploader.getInstance(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(object : Subscriber<String?>() {
                        // Nothing happens on completion; success is reported only through onNext.
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            // A null message appears as the text "null", because the value is
                            // inserted through string interpolation.
                            showToast("日志上传失败: ${e.message}")
                        }

                        override fun onNext(url: String?) {
                            AlertDialog.Builder(this@DebugActivity)
                                .setTitle("日志上传成功")
                                .setMessage("下载链接: $url")
                                .setPositiveButton("复制链接") { di, i ->
                                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                                    // Copies the URL under the clip label log_url.
                                    clipboard.setPrimaryClip(ClipData.newPlainText("log_url", url))
                                    showToast("链接已复制到剪贴板")
                                }
                                .show()
                        }
                    })
            }
            .build()

        return SettingSection(
            this,
            "日志",
            logFlush,
            logItem
        ).view
    }

    // ==========================================
    // Activity 生命周期
    // ==========================================

    /**
     * @see BizActivity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain debug_container, or the findViewById call below fails.
        setContentView(LayoutRes2.biz_activity_debug)

        container = findViewById(IdRes2.debug_container)
        // The order of these calls sets the order of the sections on screen. Provider views always
        // come last.
        container.addView(createLogSection())
        container.addView(createWebViewSection())
        container.addView(createSessionSection())
        container.addView(createChannelSection())
        container.addView(createHiVoiceSection())
        // Nothing is added if no provider is set or createViews returns null.
        debugProvider?.createViews(container)
            ?.forEach {
                container.addView(it)
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the session labels refresh when the user comes back to this
        // screen. fetchSession runs on the IO dispatcher, and the label writes continue on the
        // main thread. The coroutine belongs to lifecycleScope.
        lifecycleScope.launch {
            try {
                val session = withContext(Dispatchers.IO) {
                    SessionManager.getInstance(this@DebugActivity).fetchSession()
                }
                // Maps the status code to a label. For example, status 2 falls to else and shows
                // "2: 未知状态".
                sessionStatusLabel.infoView.text = when (session.status) {
                    0 -> "0: 正常状态"
                    1 -> "1: 已经被登出，即将失效"
                    else -> "${session.status}: 未知状态"
                }
                // Z adds the numeric zone offset to the output, for example +0800, in the device's
                // default time zone.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())
                sdf.timeZone = TimeZone.getDefault()

                // session.exp is in seconds and Date takes milliseconds, so exp = 90 becomes
                // Date(90000).
                sessionExpLabel.infoView.text = sdf.format(Date(session.exp * 1000))
            } catch (t: Throwable) {
                // Any failure, including one thrown by fetchSession, is printed and shown as a
                // toast, and the labels keep their previous text.
                t.printStackTrace()
                showToast(t.message)
            }

        }
    }

    override fun onDestroy() {
        // Unsubscribes before super.onDestroy, so the upload callbacks do not open dialogs on a
        // finishing activity.
        logUploadSubscription?.unsubscribe()
        super.onDestroy()
    }

    private fun saveChannel(channel: String?) {
        // Passing null, which the neutral button does, clears the debug value.
        ChannelUtils.setDebugChannel(this, channel)
        // The label is re-read through getChannel, so it shows whatever value ChannelUtils now
        // reports instead of echoing the input.
        channelLabel.infoView.text = ChannelUtils.getChannel(this)
        showToast("渠道值已保存，请重启应用生效")
    }

    private fun showChannelEditDialog() {
        // Single-line text input without suggestions. It is prefilled with the current channel,
        // and the cursor is placed at the end.
        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            setSingleLine(true)
            hint = "例如 huawei-channel"
            setText(ChannelUtils.getChannel(this@DebugActivity))
            setSelection(text.length)
        }

        AlertDialog.Builder(this)
            .setTitle("修改渠道值")
            .setMessage("请输入完整渠道值，留空恢复 APK 渠道。保存后请重启应用生效。")
            .setView(input)
            .setPositiveButton("保存") { di, i ->
                val newChannel = input.text.toString()
                // The text is passed unchanged, including an empty string. It is not turned into
                // null here, so ChannelUtils.setDebugChannel decides how an empty value is
                // treated.
                saveChannel(newChannel)
            }
            .setNeutralButton("恢复默认") { di, i ->
                saveChannel(null)
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
