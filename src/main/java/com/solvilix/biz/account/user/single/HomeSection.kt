/*
 * Builds the main login screen: one-click phone sign-in, the agreement checkbox, WeChat, QQ and an
 * "other methods" sheet, plus a video or image background. createView inflates the layout, shows
 * or hides each entry from LoginConfig, and wires clicks. Those clicks either hand off to
 * host.stepClick and the login navigator, or start one-click sign-in through a FlyVerify or
 * Fenronia provider. A provider token becomes a JVerifyAccountRequest, which createAccountAndLogin
 * sends in a coroutine. Two companion flags, pendingLogin and pendingRequest, outlive the
 * instance: restoreState replays a stored request, and resumePendingLogin replays a fallback to
 * SMS or password login.
 */
package com.solvilix.biz.account.user.single

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.account.user.data.api.JVerifyAccountRequest
import com.solvilix.biz.account.user.misc.ErrorMessageMapper
import com.solvilix.biz.account.user.misc.LoginTracker
import com.solvilix.biz.account.user.misc.ProtocolDialog
import com.solvilix.biz.account.user.misc.ViewUtils
import com.solvilix.biz.account.user.sdk.login.LoginConfig
import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService
import com.solvilix.biz.account.user.sdk.v3bay.UserV3
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.core.screen.ScreenUtils
import com.solvilix.tools.media.MediaPlayer
import com.solvilix.tools.media.widget.video.VideoView
import playback.AudioResource
import hj.FlyVerify2
import thirdlogin.ShanyanHelper
import app.monitor.LoginMonitor
import com.solvilix.kaoyan.R
import app.tracking2.AuthTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import dialog.DialogManager
import click.SafeClickListener
import logging.Logger

/**
 * Home (login-main) 页面 Section。
 * 主页面：一键登录、协议展示、第三方登录入口。
 */
class HomeSection(private val host: SocialPickerHost) : SectionLifecycle, PauseResumeCallback {

    /**
     * Assigned only in createView, so every method that touches views must run after it.
     */
    private lateinit var root: View
    /**
     * Loading indicator. Its callback, registered in createView, re-sends retryRequest when one is
     * set.
     */
    private lateinit var indicator: DialogManager
    /**
     * Created only for a video background. The lifecycle callbacks pause, resume or release it and
     * skip it when null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Agreement state read by requireProtocolChecked. Change it through setProtocolChecked so the
     * checkbox icon stays in step.
     */
    private var protocolChecked = false
    private lateinit var cbProtocol: ImageView

    /** The one-click sign-in that the loading dialog tries again, with its tracking name. */
    private var retryRequest: Pair<JVerifyAccountRequest, String>? = null

    /**
     * A getter rather than a stored value, so each read goes back to the host's current config.
     */
    private val loginConfig: LoginConfig get() = host.loginConfig

    // region Pending state (static, survives Section recreation)

    companion object {
        /** 一键登录回退到短信/密码登录时置为 true，由 resumePendingLogin 消费。 */
        private var pendingLogin = false

        /** Activity 不可用时暂存 J-verify 请求，等 restoreState 时再执行。 */
        private var pendingRequest: JVerifyAccountRequest? = null

        /**
         * Sets the shared fallback flag that resumePendingLogin consumes, for callers outside an
         * instance.
         */
        fun updatePendingLogin(pending: Boolean) {
            pendingLogin = pending
        }

        /**
         * Sets the shared request that restoreState sends and then clears.
         */
        fun updatePendingRequest(request: JVerifyAccountRequest?) {
            pendingRequest = request
        }
    }

    // endregion

    // region ===== createView =====

    override fun createView(container: ViewGroup): View {
        // The host activity supplies the context for inflation, the dialogs and the app-install
        // checks below.
        val ctx = host.activity

        root = LayoutInflater.from(ctx)
            .inflate(R.layout.biz_account_user_activity_login_main, container, false)

        indicator = DialogManager.from(ctx)
        // Retries the last failed account creation with the same request and tracking name, and
        // does nothing if none has failed.
        indicator.addCallback { retryRequest?.let { createAccountAndLogin(it.first, it.second) } }
        AuthTracker.trackLoginView("home")

        // 一键登录
        val quickLogin = root.findViewById<View>(R.id.quick_login)
        ButtonThemeUtils.applyTheme(quickLogin, loginConfig.themeColor)
        // One-click takes precedence over SMS. If both are off, the button is hidden. Only the SMS
        // branch passes through the agreement check, because one-click starts its provider flow at
        // once.
        when {
            loginConfig.isOneClickEnabled -> quickLogin.setOnClickListener(
                createClickListener { startQuickLogin() }
            )
            loginConfig.isSmsEnabled -> quickLogin.setOnClickListener(
                createClickListener { requireProtocolChecked { navigateToLogin() } }
            )
            else -> quickLogin.visibility = View.GONE
        }

        // 微信登录
        val wechatContainer = root.findViewById<View>(R.id.layout_wechat_container)
        if (loginConfig.isWechatEnabled && ViewUtils.isWechatInstalled(ctx)) {
            wechatContainer.setOnClickListener(createClickListener {
                // trackAndLogin takes its arguments as (result code, channel, saved login type).
                // WeChat uses 1 for both codes, and type 1 later lights the WeChat "last login"
                // label.
                requireProtocolChecked { trackAndLogin(1, "wechat", 1) }
            })
        } else {
            wechatContainer.visibility = View.GONE
        }

        // 一键登录/微信登录排序
        reorderLoginButtons(quickLogin, wechatContainer)

        // QQ 登录
        val qqContainer = root.findViewById<View>(R.id.qq_login_channel_container)
        // QQ is offered if either QQ or TIM is installed. Its result code and saved type are both
        // 3.
        if (loginConfig.isQqEnabled && (ViewUtils.isQqInstalled(ctx) || ViewUtils.isTimInstalled(ctx))) {
            root.findViewById<View>(R.id.btn_qq_login).setOnClickListener(
                createClickListener {
                    requireProtocolChecked { trackAndLogin(3, "qq", 3) }
                }
            )
        } else {
            qqContainer.visibility = View.GONE
        }

        // 其他登录方式
        val otherContainer = root.findViewById<View>(R.id.other_login_channel_container)
        // The sheet holds only Weibo and account login, so the entry is hidden when both are
        // disabled.
        if (loginConfig.isWeiboEnabled || loginConfig.isAccountLoginEnabled) {
            root.findViewById<View>(R.id.btn_other_login).setOnClickListener(
                createClickListener { showOtherLoginDialog() }
            )
        } else {
            otherContainer.visibility = View.GONE
        }

        // 协议复选框
        cbProtocol = root.findViewById(R.id.cb_protocol)
        cbProtocol.setOnClickListener { onProtocolClick(it) }
        // The agreement always starts unchecked in a new view, whatever was chosen before.
        setProtocolChecked(false)
        val tvProtocol = root.findViewById<TextView>(R.id.tv_protocol)
        ViewUtils.setupProtocolText(ctx, tvProtocol, loginConfig.protocol)
        // The text gets the larger dimen when ScreenUtils reports a width of at least 720, and the
        // smaller one otherwise.
        tvProtocol.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            ctx.resources.getDimensionPixelSize(
                if (ScreenUtils.isWidthAtLeast(ctx, 720))
                    R.dimen.textsize14 else R.dimen.textsize12
            ).toFloat())

        // 背景（视频/图片）
        setupBackground()

        // slogan
        inflateSlogan()

        // 上次登录方式标签
        showLastLoginLabel()

        return root
    }

    // endregion

    // region ===== initViews equivalent =====

    private fun setupBackground() {
        val ctx = host.activity
        // A non-empty video URL wins over an image. Neither branch runs when no background is
        // configured.
        when {
            !TextUtils.isEmpty(loginConfig.backgroundVideo) -> {
                // 视频背景
                val videoView = root.findViewById<VideoView>(R.id.bgVideo)
                videoView.visibility = View.VISIBLE
                root.findViewById<View>(R.id.bgVideoOverlay).visibility = View.VISIBLE
                // Releases any earlier player before replacing it so its resources are not leaked.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer(ctx).apply {
                    setVideoView(videoView)
                    setRepeatMode(MediaPlayer.RepeatMode.REPEAT_MODE_ONE)
                    setMediaItem(
                        AudioResource.RequestBuilder()
                            .url(loginConfig.backgroundVideo)
                            .build()
                    )
                }
            }
            // Resource ids 0 and -1 both mean "no image".
            loginConfig.backgroundImage != -1 && loginConfig.backgroundImage != 0 -> {
                // 图片背景
                val imageView = root.findViewById<ImageView>(R.id.bgImage)
                imageView.visibility = View.VISIBLE
                GlideHelper.wrap(Glide.with(ctx))
                    .load(loginConfig.backgroundImage)
                    .into(imageView)
                    .start()
            }
        }
    }

    private fun showLastLoginLabel() {
        val type = LoginTracker.getLastLoginType(host.activity)
        // Only the codes saved by the quick login (2), WeChat (1) and QQ (3) paths have labels.
        // Weibo saves 4 and password saves 5, so those show nothing.
        val id = when (type) {
            1 -> R.id.wx_login_last_login_label
            2 -> R.id.quick_login_last_login_label
            3 -> R.id.qq_login_last_login_label
            else -> -1
        }
        if (id != -1) {
            root.findViewById<View>(id).visibility = View.VISIBLE
        }
    }

    private fun inflateSlogan() {
        // As with the background image, 0 and -1 mean no slogan layout. Inflating with attach=true
        // adds the slogan straight into the container.
        if (loginConfig.sloganLayout != -1 &&
            loginConfig.sloganLayout != 0) {
            val container = root.findViewById<ViewGroup>(R.id.slogan_container)
            LayoutInflater.from(host.activity)
                .inflate(loginConfig.sloganLayout, container, true)
        }
    }

    private fun setProtocolChecked(checked: Boolean) {
        protocolChecked = checked
        // The theme-colored drawable is used only for the checked state and a valid color. Every
        // other case falls back to the stock checked or unchecked icon.
        if (checked && ButtonThemeUtils.isValidColor(loginConfig.themeColor)) {
            cbProtocol.setImageDrawable(createProtocolDrawable(loginConfig.themeColor))
        } else {
            cbProtocol.setImageResource(
                if (checked) R.drawable.biz_account_user_icon_login_protocol_checked
                else R.drawable.biz_account_user_icon_login_protocol_unchecked
            )
        }
    }

    // endregion

    // region ===== SectionLifecycle =====

    override fun onAttach() {
        SectionHelper.attach(this)
    }

    override fun onDestroy() {
        // Setting the player to null afterwards turns later onPause, onResume or restoreState
        // calls into no-ops.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    // endregion

    // region ===== PauseResumeCallback =====

    override fun onPause() {
        mediaPlayer?.pause()
    }

    override fun onResume() {
        mediaPlayer?.resume()
    }

    /**
     * The saved bundle is not read. Recovery relies on the static pendingRequest instead.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        mediaPlayer?.resume()
        // The request is cleared before it is sent. If the activity is still unusable,
        // createAccountAndLogin stores it again for the next restore.
        pendingRequest?.let { request ->
            pendingRequest = null
            // The tracking name matches the ones the FlyVerify ("mob") and Fenronia flows use.
            createAccountAndLogin(request,
                if (request.type == JVerifyAccountRequest.Type.MOB)
                    "mob"
                else
                    "fenronia"
            )
        }
    }

    override fun dismissLoading() {
        mediaPlayer?.pause()
    }

    // endregion

    // region ===== One-click =====

    private fun startQuickLogin() {
        // A new one-click attempt drops any earlier fallback flag. Type 2 selects the quick-login
        // label next time.
        pendingLogin = false
        LoginTracker.saveLastLoginType(2)
        AuthTracker.trackLoginChannelChoice("quick_login")
        host.dismiss()
        // FENRONIA_ONLY skips provider detection. Every other mode asks the service which provider
        // applies.
        if (loginConfig.oneStepMode == LoginConfig.OneStepMode.FENRONIA_ONLY) {
            showFenroniaPage()
        } else {
            ThirdPartyLoginService.getInstance().detectOneClickProvider(host.activity) { provider ->
                handleOneClickProvider(provider)
            }
        }
    }

    private fun handleOneClickProvider(provider: ThirdPartyLoginService.OneClickProvider?) {
        // A null or unknown provider means no one-click option is available, so the flow falls
        // back to SMS or password login and marks it pending.
        when (provider) {
            ThirdPartyLoginService.OneClickProvider.FLY_VERIFY -> startFlyVerify()
            ThirdPartyLoginService.OneClickProvider.FENRONIA -> showFenroniaPage()
            else -> {
                host.showLoading()
                Logger.log("LoginError", "LOGIN_ERROR_LOGIN_J_VERIFY_NOT_ENABLE")
                markPendingAndLogin()
            }
        }
    }

    private fun startFlyVerify() {
        ThirdPartyLoginService.getInstance().getFlyVerify().verify(host.activity, object : FlyVerify2.FlyVerifyListener {
            // A hard failure shows an error and stays on this screen. onOtherLogin and onError
            // instead fall back to SMS or password login.
            override fun onFail(reason: Int, msg: String) {
                host.showLoading()
                LoginMonitor.logLoginFailure("mob", reason.toString(), msg)
                Logger.log("LoginError", "LOGIN_ERROR_LOGIN_FLY_VERIFY_FAIL")
                host.showError("一键登录失败")
            }

            override fun onStart() {
                host.showLoading()
                AuthTracker.trackLoginView("mob")
            }

            override fun onOtherLogin() {
                host.showLoading()
                markPendingAndLogin()
            }

            override fun onError(reason: Int, msg: String) {
                host.showLoading()
                markPendingAndLogin()
            }

            // Cancelling only calls showLoading; there is no error and no fallback.
            override fun onCanceled() {
                host.showLoading()
            }

            override fun onSuccess(token: String, operator: String, loginToken: String) {
                // The app name from the FlyVerify helper is passed as the request's channel.
                val channel = ThirdPartyLoginService.getInstance().getFlyVerify().getAppName()
                val request = JVerifyAccountRequest.createFlyVerify(channel, token, operator, loginToken)
                createAccountAndLogin(request, "mob")
            }
        })
    }

    private fun showFenroniaPage() {
        val helper = ThirdPartyLoginService.getInstance().getFenronia()
        // The string passed here is the label for the provider's "use another number" action,
        // which is reported through onOtherWayClick.
        helper.startVerify(host.activity, "更换手机号 >", object : ShanyanHelper.FenroniaListener {
            override fun onError(reason: Int, msg: String?) {
                host.showLoading()
                LoginMonitor.logLoginFailure("fenronia", reason.toString(), msg)
                // An unavailable service falls back to SMS or password login. Other errors show a
                // message unless the code is a user cancel, which stays silent.
                if (helper.isUnavailableCode(reason)) {
                    Logger.log("LoginError", "LOGIN_ERROR_LOGIN_J_VERIFY_SERVICE_UNAVAILABLE")
                    markPendingAndLogin()
                } else {
                    Logger.log("LoginError", "LOGIN_ERROR_LOGIN_J_VERIFY_FAIL")
                    if (!helper.isCancelCode(reason)) {
                        host.showError("一键登录失败")
                    }
                }
            }

            override fun onReady() {
                host.showLoading()
                AuthTracker.trackLoginView("fenronia")
            }

            override fun onOtherWayClick() {
                host.showLoading()
                markPendingAndLogin()
            }

            override fun onSuccess(token: String) {
                val request = JVerifyAccountRequest.createFenronia(helper.getAppName(), token)
                createAccountAndLogin(request, "fenronia")
            }
        })
    }

    /**
     * Sends the request and, on success, hands the user to the navigator. A 410 or 451 response
     * cancels the indicator and shows the server's message. Any other failure stores the request
     * for retry and restarts the indicator so the user can try again.
     */
    private fun createAccountAndLogin(request: JVerifyAccountRequest, trackName: String) {
        // Activity 不可用时暂存请求，等 restoreState 时再执行
        if (host.activity.isDestroyed || host.activity.isFinishing) {
            pendingRequest = request
            return
        }
        // The session is reset before the indicator starts and before the request is sent.
        host.accountApi.resetSession()
        indicator.start()
        host.coroutineScope.launch {
            try {
                val userV3: UserV3 = host.accountApi.createJVerifyAccount(request)
                AuthTracker.trackLoginSuccess(trackName)
                host.loginNavigator.onBindSuccess(userV3, true, 2)
            } catch (e: LoginHttpException) {
                LoginMonitor.getInstance().onLoginFailedWithError(
                    host.activity, trackName,
                    e.code.toString(), ErrorMessageMapper.toMessage(e.resp)
                )
                when (e.code) {
                    410 -> {
                        Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_ACCOUNT_REMOVED")
                        indicator.cancel()
                        host.showError(ErrorMessageMapper.toMessage(e.resp))
                    }
                    451 -> {
                        Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_BLOCKED")
                        indicator.cancel()
                        host.showError(ErrorMessageMapper.toMessage(e.resp))
                    }
                    else -> {
                        Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_HTTP_ERROR")
                        retryRequest = request to trackName
                        indicator.start()
                        host.showError(ErrorMessageMapper.toMessage(e.resp))
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LoginMonitor.getInstance().onLoginFailedWithError(
                    host.activity, trackName, null, ErrorMessageMapper.toMessage(e)
                )
                Logger.log("LoginError", "LOGIN_ERROR_CREATE_ACCOUNT_FOR_J_OTHER_ERROR")
                retryRequest = request to trackName
                indicator.start()
                host.showError(ErrorMessageMapper.toMessage(e))
            }
        }
    }

    private fun navigateToLogin() {
        // SMS is preferred, and password login is used when SMS is disabled.
        if (loginConfig.isSmsEnabled) {
            host.loginNavigator.navigateTo(LoginStep.SMS, ButtonThemeUtils.argsOf(LoginMode.LOGIN))
        } else {
            host.loginNavigator.navigateTo(LoginStep.PASSWORD, ButtonThemeUtils.argsOf(LoginMode.LOGIN))
        }
    }

    /**
     * The flag is set before navigating, so resumePendingLogin can replay this step if it is
     * called later.
     */
    private fun markPendingAndLogin() {
        pendingLogin = true
        navigateToLogin()
    }

    /** 消费 pendingLogin：Activity 仍可用时重新进入登录步骤。 */
    fun resumePendingLogin() {
        if (!pendingLogin) {
            return
        }
        // The flag is cleared even when the activity is gone, so in that case the navigation is
        // dropped rather than kept for later.
        pendingLogin = false
        if (!host.activity.isDestroyed && !host.activity.isFinishing) {
            navigateToLogin()
        }
    }

    // endregion

    // region ===== Click handlers =====

    @SensorsDataInstrumented
    private fun onProtocolClick(view: View) {
        setProtocolChecked(!protocolChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showOtherLoginDialog() {
        val ctx = host.activity
        val dialog = BottomSheetDialog(ctx, R.style.biz_account_user_BottomSheetDialog)
        dialog.setContentView(R.layout.biz_account_user_dialog_other_login)

        // The views may be absent from the sheet layout, hence the safe calls. The listeners are
        // attached even to views that are hidden.
        dialog.findViewById<View>(R.id.iv_other_login_weibo)?.apply {
            visibility = if (loginConfig.isWeiboEnabled) View.VISIBLE else View.GONE
            setOnClickListener { onWeiboClick(dialog, it) }
        }
        dialog.findViewById<View>(R.id.iv_other_login_bay)?.apply {
            visibility = if (loginConfig.isAccountLoginEnabled) View.VISIBLE else View.GONE
            setOnClickListener { onPasswordLoginClick(dialog, it) }
        }

        // Opens the sheet fully expanded instead of in its collapsed state.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()
    }

    @SensorsDataInstrumented
    private fun onWeiboClick(dialog: BottomSheetDialog, view: View) {
        // The sheet closes right away, even when this call first shows the agreement dialog. In
        // that case the Weibo step runs only after the user agrees.
        requireProtocolChecked {
            trackAndLogin(2, "weibo", 4)
        }
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPasswordLoginClick(dialog: BottomSheetDialog, view: View) {
        // Password login needs no agreement check. Type 5 has no "last login" label.
        LoginTracker.saveLastLoginType(5)
        AuthTracker.trackLoginChannelChoice("password")
        host.loginNavigator.navigateTo(LoginStep.PASSWORD, ButtonThemeUtils.argsOf(LoginMode.LOGIN))
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // endregion

    // region ===== Shared helpers =====

    private fun trackAndLogin(resultCode: Int, channel: String, socialPlatform: Int) {
        // The saved type feeds showLastLoginLabel on the next visit, and resultCode tells the host
        // which step was chosen.
        LoginTracker.saveLastLoginType(socialPlatform)
        AuthTracker.trackLoginChannelChoice(channel)
        host.stepClick(resultCode)
    }

    /** 保护协议开关：如果已勾选直接执行 action，否则弹出协议对话框。 */
    private fun requireProtocolChecked(action: () -> Unit) {
        if (protocolChecked) {
            action.invoke()
        } else {
            val listener = object : ProtocolDialog.ProtocolDialogListener {
                // Disagreeing leaves the agreement unchecked and silently drops the action.
                override fun onDisagree() {}
                override fun onAgree() {
                    // Agreeing counts as ticking the checkbox, so later protected actions run
                    // without asking again.
                    setProtocolChecked(true)
                    action.invoke()
                }
            }
            val theme = loginConfig.themeColor
            if (ButtonThemeUtils.isValidColor(theme)) {
                // Both color arguments get the same theme color.
                ProtocolDialog.showWithTheme(host.activity, listener, theme, theme)
            } else {
                ProtocolDialog.show(host.activity, listener)
            }
        }
    }

    private fun reorderLoginButtons(quickLoginView: View, wxLoginView: View) {
        val methods: List<LoginConfig.PrimaryMethod> = loginConfig.primaryOrder
        // Reordering happens only when both buttons share one ViewGroup parent. Otherwise the
        // layout order stays as inflated.
        val parent = quickLoginView.parent as? ViewGroup ?: return
        if (wxLoginView.parent != parent) return
        // indexOf returns -1 for a missing method. With [WECHAT, PHONE], 0 < 1 moves WeChat in
        // front. With [PHONE] only, -1 < 0 also moves it. With both missing, -1 < -1 is false and
        // nothing changes.
        val wechatIndex = methods.indexOf(LoginConfig.PrimaryMethod.WECHAT)
        val phoneIndex = methods.indexOf(LoginConfig.PrimaryMethod.PHONE)
        if (wechatIndex < phoneIndex) {
            // A view cannot be added while it still has a parent, so it is removed first. It is
            // then inserted at quick login's index, just before that button.
            parent.removeView(wxLoginView)
            parent.addView(wxLoginView, parent.indexOfChild(quickLoginView))
        }
    }

    private fun createProtocolDrawable(color: Int): Drawable {
        val res = host.activity.resources
        val theme = host.activity.theme
        // mutate() keeps the tint from spreading to other users of the same drawable resource. The
        // !! throws if the resource cannot be loaded.
        val box = ResourcesCompat.getDrawable(res, R.drawable.biz_account_user_login_protocol_check_box, theme)!!.mutate()
        DrawableCompat.setTint(box, color)
        val mark = ResourcesCompat.getDrawable(res, R.drawable.biz_account_user_login_protocol_check_mark, theme)!!
        // Layers are drawn in array order, so the untinted check mark sits on top of the tinted
        // box.
        return LayerDrawable(arrayOf(box, mark))
    }

    // endregion

    // region ===== Inner classes =====

    private fun createClickListener(callback: () -> Unit): SafeClickListener {
        // Wraps a lambda so the button handlers in createView can be passed as SafeClickListener
        // instances.
        return CallbackClickListener(callback)
    }

    class CallbackClickListener(
        private val callback: () -> Unit
    ) : SafeClickListener() {
        /**
         * Runs the wrapped callback when SafeClickListener calls onSafeClick.
         */
        override fun onSafeClick(view: View) {
            callback.invoke()
        }
    }

    // endregion
}
