/*
 * Hosts a multi-step login flow (home, SMS, password, social account picker, phone binding) in one
 * activity, swapping lazily built sections into a single container through LoginController and
 * LoginNavigator. Social sign-in runs through ThirdPartyLogin. Its success callback opens the
 * picker step, and startBind later fetches the user, saves it and moves to phone binding. Step
 * stack, step arguments, social auth state and bind tokens are written to the saved-instance
 * Bundle and read back in restoreState, which needs every lateinit collaborator already built in
 * onCreate. All coroutine work runs on one main-thread scope that is cancelled in onDestroy.
 */
package com.solvilix.biz.account.user.single

import http.HttpClient
import thirdlogin.ThirdPartyApiImpl
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.solvilix.base.http.Model
import com.solvilix.base.http.cookiestore.PersistentCookieStore
import com.solvilix.biz.account.user.http.auth.model.Token
import com.solvilix.biz.account.user.misc.ErrorMessageMapper
import com.solvilix.biz.account.user.misc.LoginTracker
import com.solvilix.biz.account.user.sdk.login.LoginConfig
import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService
import com.solvilix.biz.common.BizActivity
import account.user.api.UserAccountService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.resources.ColorRes2
import app.resources.IdRes2
import app.resources.LayoutRes2
import dialog.DialogManager
import com.solvilix.biz.common.UserUtils
import userapi.UserMapper
import registry.ComponentRegistryImpl
import app.tracking2.AuthTracker
import logging.Logger
import kotlin.jvm.JvmStatic

class SingleLoginActivity : BizActivity(), SocialPickerHost {
    private lateinit var stepController: LoginController
    private lateinit var coordinatorImpl: LoginNavigator
    private lateinit var loginApiImpl: AccountApi
    private lateinit var socialAuthDriver: ThirdPartyLogin
    private lateinit var socialBindControllerImpl: SocialBindController
    private lateinit var loginConfigImpl: LoginConfig
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope.
     * Dispatchers.Main.immediate lets launches from the main thread start without a re-post.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Each section is built on first access only, so steps never visited cost nothing.
     */
    private val homeSection by lazy { HomeSection(this) }
    private val smsSection by lazy { SmsSection(this) }
    private val passwordSection by lazy { PasswordSection(this) }
    private val socialPickerSection by lazy { SocialPickerSection(this) }
    private val bindPhoneSection by lazy { BindPhoneSection(this) }

    // Auth types: 1 = WeChat, 2 = Weibo, 3 = QQ
    private var socialAuthType = 1
    /**
     * Holds the auth type of the latest startBind call, so the retry callback registered once on
     * hostIndicator always binds with the newest type.
     */
    private var bindAuthType = 1
    /**
     * Guards against adding the retry callback to hostIndicator more than once.
     */
    private var bindCallbackAdded = false
    private val hostIndicator by lazy {
        DialogManager.getInstance(this)
    }

    /**
     * An exhaustive when over LoginStep, so adding a step without a section here fails to compile.
     */
    private fun sectionForStep(step: LoginStep): SectionLifecycle = when (step) {
        LoginStep.HOME -> homeSection
        LoginStep.SMS -> smsSection
        LoginStep.PASSWORD -> passwordSection
        LoginStep.SOCIAL_PICKER -> socialPickerSection
        LoginStep.BIND_PHONE -> bindPhoneSection
    }

    /**
     * Returns true when a valid step was restored or the flow jumped home, and false when no step
     * name was saved or it doesn't parse, so onCreate falls back to goHome. Driver state is
     * restored before isAuthorizing is checked, so an in-flight authorization gets a fresh
     * callback.
     */
    private fun restoreState(state: Bundle): Boolean {
        if (state.containsKey(KEY_SOCIAL_AUTH_STATE)) {
            socialAuthDriver.restoreState(state.getInt(KEY_SOCIAL_AUTH_STATE))
        }
        socialAuthType = state.getInt(KEY_SOCIAL_AUTH_TYPE, socialAuthType)
        if (state.containsKey(KEY_SOCIAL_BIND_TOKEN)) {
            socialBindControllerImpl.setToken(
                Model.fromJson(
                    state.getString(KEY_SOCIAL_BIND_TOKEN),
                    Token::class.java
                )
            )
            // A token that comes from saved state is marked for reuse on the restored bind
            // controller.
            socialBindControllerImpl.setReuseToken(true)
        }
        if (state.containsKey(KEY_SOCIAL_BIND_AUTH_TOKEN)) {
            socialBindControllerImpl.setAuthToken(state.getString(KEY_SOCIAL_BIND_AUTH_TOKEN))
        }
        if (state.containsKey(KEY_SOCIAL_BIND_APP_NAME)) {
            socialBindControllerImpl.setAppName(state.getString(KEY_SOCIAL_BIND_APP_NAME))
            // The picker section becomes the bind callback only when an app name was saved, which
            // shows a bind was under way.
            socialPickerSection.setAuthType(socialAuthType)
            socialBindControllerImpl.setCallback(socialPickerSection)
        }
        if (state.containsKey(KEY_SOCIAL_PENDING_CHANNEL)) {
            LoginTracker.setPendingChannel(state.getInt(KEY_SOCIAL_PENDING_CHANNEL))
        }
        if (socialAuthDriver.isAuthorizing()) {
            socialAuthDriver.prepareLogin(socialAuthType, createSocialAuthCallback())
        }
        val stepName = state.getString(KEY_CURRENT_STEP)
        if (stepName != null) {
            val step = runCatching { LoginStep.valueOf(stepName) }.getOrNull()
            if (step != null) {
                // A phone-binding step that had loaded and was skippable jumps straight home
                // instead of being rebuilt. When the visible flag is missing it defaults to true.
                if (step == LoginStep.BIND_PHONE) {
                    val skipResolved = state.getBoolean(KEY_BIND_SKIP_RESOLVED, false)
                    if (skipResolved) {
                        val skipVisible = state.getBoolean(KEY_BIND_SKIP_VISIBLE, true)
                        if (skipVisible) {
                            coordinatorImpl.openHome()
                            return true
                        }
                    }
                }
                // Saved names that no longer match a LoginStep are dropped without error, so the
                // stack can come back shorter than it was saved.
                val steps = state.getStringArrayList(KEY_BACK_STACK)
                    .orEmpty()
                    .mapNotNull { name -> runCatching { LoginStep.valueOf(name) }.getOrNull() }
                stepController.restoreStack(
                    steps = steps,
                    currentStep = step,
                    args = state.getBundle(KEY_STEP_ARGS)
                )
                if (step == LoginStep.HOME) {
                    homeSection.resumePendingLogin()
                }
                return true
            }
        }
        return false
    }

    /**
     * Builds a new callback object on each call. The success path packs type, app name and token
     * into picker arguments.
     */
    private fun createSocialAuthCallback() = object : ThirdPartyLogin.Callback {
        override fun onLoginSuccess(authType: Int, token: String) {
            val appName = socialAppName(authType)
            val args = ButtonThemeUtils.createSocialPickerArgs(authType, appName, token)
            coordinatorImpl.navigateTo(LoginStep.SOCIAL_PICKER, args)
        }

        override fun onCancel() = showError("授权取消!")

        override fun onLoginError(message: String?) = showError(message)

        override fun onAppNotInstalled(message: String) = showError(message)

        // After a timeout the flow returns home without a back-stack entry, so back won't return
        // to the stalled step.
        override fun onTimeout() {
            showError("请求超时，请重试")
            coordinatorImpl.navigateTo(LoginStep.HOME, addToBackStack = false)
        }
    }

    /**
     * Any type other than 1, 2 or 3 falls back to the WeChat app name.
     */
    private fun socialAppName(authType: Int): String = when (authType) {
        1 -> loginConfigImpl.getWechatAppName()
        2 -> loginConfigImpl.getWeiboAppName()
        3 -> loginConfigImpl.getQQAppName()
        else -> loginConfigImpl.getWechatAppName()
    }

    private fun updateToolbarForStep(step: LoginStep) {
        // Only these three steps show the back button and reserve toolbar space.
        val hasBack = step == LoginStep.SMS || step == LoginStep.PASSWORD || step == LoginStep.SOCIAL_PICKER
        findViewById<View>(IdRes2.single_login_back).visibility = if (hasBack) View.VISIBLE else View.GONE
        // Converts 56dp to pixels. At density 3.0 that is 168px of top padding, and 0 when there
        // is no back button.
        val statusHeight = if (hasBack) (56 * resources.displayMetrics.density).toInt() else 0
        findViewById<View>(IdRes2.single_login_container).setPadding(0, statusHeight, 0, 0)
        if (step == LoginStep.HOME) {
            softBar.setColor(0).commit()
        } else {
            // Clears the layout-fullscreen and layout-stable flags so that non-home steps lay out
            // below the status bar. The home step keeps its colour-0 bar.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
            softBar.applyColorRes(ColorRes2.color_base_toolbar_bg)
        }
    }

    private fun authTypeName(authType: Int) = when (authType) {
        1 -> "wechat"
        3 -> "qq"
        2 -> "weibo"
        else -> "unknown"
    }

    /**
     * Weibo (2) maps to 4 here, unlike its auth type. Unknown types map to 0.
     */
    private fun toShareChannel(authType: Int) = when (authType) {
        1 -> 1
        3 -> 3
        2 -> 4
        else -> 0
    }

    /**
     * Does nothing when one-step login is disabled. FENRONIA_ONLY skips provider detection, and
     * any detected provider other than these two gets no pre-call.
     */
    private fun initOneStepLogin() {
        if (!loginConfigImpl.isOneStepLoginEnabled()) {
            return
        }
        val thirdParty = ThirdPartyLoginService.getInstance()
        if (loginConfigImpl.getOneStepMode() == LoginConfig.OneStepMode.FENRONIA_ONLY) {
            thirdParty.getFenronia()
                .preLogin()
            return
        }
        thirdParty.detectOneClickProvider(this) { provider ->
            when (provider) {
                ThirdPartyLoginService.OneClickProvider.FENRONIA -> thirdParty.getFenronia()
                    .preLogin()
                ThirdPartyLoginService.OneClickProvider.FLY_VERIFY -> thirdParty.getFlyVerify()
                    .preVerify()
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.biz_account_user_activity_single_login)
        loginConfigImpl = ComponentRegistryImpl.getInstance()
            .get(UserAccountService::class.java)
            .getLoginConfig()
        // The API, social driver and bind controller must exist before restoreState runs, because
        // it calls into all three.
        loginApiImpl = AccountApi(HttpClient(this))
        socialAuthDriver = ThirdPartyLogin(ThirdPartyApiImpl(this))
        socialBindControllerImpl = SocialBindController(this, scope, loginApiImpl)
        // The session is reset only on a fresh start, so a process-restored flow keeps its
        // session.
        if (savedInstanceState == null) {
            loginApiImpl.resetSession()
        }
        val container = findViewById<ViewGroup>(IdRes2.single_login_container)
        stepController =
            LoginController(container) { step -> sectionForStep(step) }
        stepController.setOnStepChanged { step ->
            updateToolbarForStep(step)
        }
        findViewById<View>(IdRes2.single_login_back).setOnClickListener { onBackPressed() }
        coordinatorImpl = LoginNavigator(this, stepController)
        // Pre-login runs after either branch, whether state was restored or the flow started at
        // home.
        if (savedInstanceState != null && restoreState(savedInstanceState)) {
            // Restored.
        } else {
            coordinatorImpl.goHome()
        }
        initOneStepLogin()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SOCIAL_AUTH_STATE, socialAuthDriver.state)
        outState.putInt(KEY_SOCIAL_AUTH_TYPE, socialAuthType)
        // Nullable values are written only when present, so the containsKey checks in restoreState
        // mean "was set".
        socialBindControllerImpl.getToken()?.let {
            outState.putString(KEY_SOCIAL_BIND_TOKEN, Model.toJson(it))
        }
        socialBindControllerImpl.getAuthToken()?.let {
            outState.putString(KEY_SOCIAL_BIND_AUTH_TOKEN, it)
        }
        socialBindControllerImpl.getAppName()?.let {
            outState.putString(KEY_SOCIAL_BIND_APP_NAME, it)
        }
        stepController.currentStep()?.let {
            outState.putString(KEY_CURRENT_STEP, it.name)
        }
        outState.putStringArrayList(
            KEY_BACK_STACK,
            ArrayList(stepController.stackSteps().map { step -> step.name })
        )
        stepController.currentArgs()?.let {
            outState.putBundle(KEY_STEP_ARGS, it)
        }
        outState.putInt(KEY_SOCIAL_PENDING_CHANNEL, LoginTracker.getPendingChannel())
        // Both skip flags are saved together because restoreState only reads the visibility flag
        // once the resolved flag is true.
        outState.putBoolean(KEY_BIND_SKIP_VISIBLE, bindPhoneSection.isSkippable)
        outState.putBoolean(KEY_BIND_SKIP_RESOLVED, bindPhoneSection.isLoaded)
    }

    override fun onResume() {
        super.onResume()
        // Schedules the driver's timeout on every resume. onStop marks it ready, which pairs with
        // this call when the user returns from a provider app.
        socialAuthDriver.scheduleTimeout()
        (stepController.current() as? PauseResumeCallback)?.onResume()
    }

    override fun onPause() {
        (stepController.current() as? PauseResumeCallback)?.onPause()
        super.onPause()
    }

    override fun onStop() {
        socialAuthDriver.markReady()
        super.onStop()
    }

    override fun onDestroy() {
        socialAuthDriver.cancel()
        // stepController is lateinit, so release runs only when onCreate got far enough to assign
        // it.
        if (::stepController.isInitialized) {
            stepController.release()
        }
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The current section gets first claim on back. If the navigator reports a logged-in state,
     * back is swallowed. Otherwise finishAffinity closes this activity and those below it in the
     * task.
     */
    override fun onBackPressed() {
        val stepLifecycle = stepController.current()
        if (stepLifecycle is BackPressHandler && stepLifecycle.onBackPressed()) {
            return
        }
        if (coordinatorImpl.isLoggedIn()) {
            return
        }
        finishAffinity()
    }

    override fun bindOldAccount() {
        // Cookies are captured before resetSession, so the bind controller receives them as they
        // were before the reset.
        val cookies = PersistentCookieStore.getIntance(this)
            .getCookies()
        loginApiImpl.resetSession()
        socialBindControllerImpl.bindOldAccount(cookies)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        socialAuthDriver.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoading() = showProgressDialog()

    override fun dismiss() = dismissProgressDialog()

    /**
     * A null message, as errorMessageOf gives for a null throwable, shows nothing.
     */
    override fun showError(message: String?) {
        message?.let { showToast(it) }
    }

    override val accountApi get() = loginApiImpl

    override val loginNavigator get() = coordinatorImpl

    override val coroutineScope get() = scope

    override val activity get() = this

    override val loginConfig get() = loginConfigImpl

    override val bindController get() = socialBindControllerImpl

    override fun stepClick(authType: Int) {
        // Recording the type first lets onSaveInstanceState persist it and restoreState re-attach
        // the matching callback.
        socialAuthType = authType
        socialAuthDriver.login(authType, createSocialAuthCallback())
    }

    override fun startBind(authType: Int) {
        bindAuthType = authType
        if (!bindCallbackAdded) {
            bindCallbackAdded = true
            // The registered callback re-runs startBind with bindAuthType as it is when fired, not
            // with this call's argument.
            hostIndicator.addCallback { startBind(bindAuthType) }
        }
        hostIndicator.start()
        scope.launch {
            try {
                val user = loginApiImpl.getUserDetail()
                hostIndicator.cancel()
                UserUtils.saveUser(this@SingleLoginActivity, UserMapper.toUser(user))
                AuthTracker.trackLoginSuccess(authTypeName(authType))
                LoginTracker.savePlatform(this@SingleLoginActivity, toShareChannel(authType))
                // Replace drops the current step, so back from phone binding can't return to the
                // picker.
                coordinatorImpl.navigateTo(LoginStep.BIND_PHONE, replace = true)
            } catch (e: Throwable) {
                // Cancellation from scope.cancel is rethrown so that leaving the screen isn't
                // reported as a login error.
                if (e is CancellationException) throw e
                Logger.log("LoginError", "LOGIN_ERROR_GET_USER_FOR_THIRD_FAIL")
                hostIndicator.cancel()
                showError(errorMessageOf(e))
            }
        }
    }

    /**
     * HTTP login failures are mapped from their response body, and any other throwable is mapped
     * directly.
     */
    private fun errorMessageOf(e: Throwable?) = when (e) {
        null -> null
        is LoginHttpException -> ErrorMessageMapper.toMessage(e.resp)
        else -> ErrorMessageMapper.toMessage(e)
    }

    companion object LoginIntentFactory {
        private const val KEY_CURRENT_STEP = "single_login_step"
        private const val KEY_STEP_ARGS = "single_login_step_args"
        private const val KEY_BACK_STACK = "single_login_back_stack"
        private const val KEY_SOCIAL_AUTH_STATE = "single_login_social_auth_state"
        private const val KEY_SOCIAL_AUTH_TYPE = "single_login_social_auth_type"
        private const val KEY_SOCIAL_BIND_TOKEN = "single_login_bind_token"
        private const val KEY_SOCIAL_BIND_AUTH_TOKEN = "single_login_bind_auth_token"
        private const val KEY_SOCIAL_BIND_APP_NAME = "single_login_bind_app_name"
        private const val KEY_SOCIAL_PENDING_CHANNEL = "single_login_pending_channel"
        private const val KEY_BIND_SKIP_VISIBLE = "single_login_bind_skip_visible"
        private const val KEY_BIND_SKIP_RESOLVED = "single_login_bind_skip_resolved"

        @JvmStatic
        fun buildIntent(context: Context): Intent {
            val intent = Intent(context, SingleLoginActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an instance already in the task has the activities
            // above it cleared and receives the intent, rather than a second copy being created.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
