/*
 * Runs the sign-in screen's machinery with the bind-phone step as its only page, placed in a bare
 * full-screen FrameLayout. The activity is the SocialPickerHost, so it supplies the scope, config,
 * API and navigator that the step uses. onCreate builds a LoginController whose section factory
 * always returns the same lazily built BindPhoneSection, then navigates to BIND_PHONE. onDestroy
 * releases the controller and cancels the scope, ending any work still running.
 */
package com.solvilix.biz.account.user.bayuser.social

import account.user.api.UserAccountService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solvilix.biz.account.user.single.AccountApi
import com.solvilix.biz.account.user.single.BindPhoneSection
import com.solvilix.biz.account.user.single.LoginController
import com.solvilix.biz.account.user.single.LoginNavigator
import com.solvilix.biz.account.user.single.LoginStep
import com.solvilix.biz.account.user.single.SocialBindController
import com.solvilix.biz.account.user.single.SocialPickerHost
import com.solvilix.biz.common.BizActivity
import http.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import registry.ComponentRegistryImpl

/**
 * Binding a phone to the signed-in account, outside the sign-in flow: the sign-in screen's bind-phone step on
 * its own.
 */
class BayBindPhoneActivity : BizActivity(), SocialPickerHost {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Main.immediate runs at
     * once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * It is assigned in onCreate. Reading loginNavigator before that throws, because its lazy
     * initialiser reads controller.
     */
    private lateinit var controller: LoginController
    private val bindPhoneSection by lazy { BindPhoneSection(this) }

    override val activity get() = this
    override val coroutineScope get() = scope
    /**
     * The config is looked up in the component registry on first use, not at construction.
     */
    override val loginConfig by lazy {
        ComponentRegistryImpl.getInstance().get(UserAccountService::class.java).loginConfig
    }
    override val accountApi by lazy { AccountApi(HttpClient(this)) }
    override val loginNavigator by lazy { LoginNavigator(this, controller) }
    override val bindController by lazy { SocialBindController(this, scope, accountApi) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        controller = LoginController(container) { bindPhoneSection }
        // This must come after controller is assigned, since the first use of loginNavigator
        // builds it from controller.
        loginNavigator.navigateTo(LoginStep.BIND_PHONE, addToBackStack = false)
    }

    override fun onBackPressed() {
        // The section gets the first chance at back; only when it returns false does the activity
        // close as usual.
        if (!bindPhoneSection.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        controller.release()
        scope.cancel()
        super.onDestroy()
    }

    /**
     * This screen offers no social picker, so the picker callbacks do nothing.
     */
    override fun startBind(authType: Int) = Unit

    override fun stepClick(authType: Int) = Unit

    override fun bindOldAccount() = Unit

    override fun showError(message: String?) {
        // A null message shows no toast.
        message?.let { showToast(it) }
    }

    override fun showLoading() = showProgressDialog()

    override fun dismiss() = dismissProgressDialog()

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, BayBindPhoneActivity::class.java)
    }
}
