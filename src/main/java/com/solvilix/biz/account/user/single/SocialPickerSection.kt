/*
 * Screen section that offers a user who signed in through a social platform two buttons: create a
 * new account, or log into an existing one. createView inflates and fills the layout and must run
 * before restoreState is given a bundle, because restoreState writes to the lateinit hint view.
 * restoreState registers this section as the bind controller's callback; given a bundle, it reads
 * the auth type and two strings and starts the bind. The controller answers through the
 * BindCallback methods, which drive a lazily built loading dialog, report errors through the host,
 * or route to home, SMS login or host.startBind.
 */
package com.solvilix.biz.account.user.single

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import click.SafeClickListener
import com.solvilix.core.screen.ScreenManager
import dialog.DialogManager
import com.solvilix.kaoyan.R

class SocialPickerSection(private val host: SocialPickerHost) :
    SectionLifecycle, SocialBindController.BindCallback {

    /**
     * Built on first use from the host activity; the callback it registers calls
     * bindController.retry().
     */
    private val indicator: DialogManager by lazy {
        DialogManager.from(host.activity).apply {
            addCallback { bindController.retry() }
        }
    }

    /**
     * Read through the host on each access instead of being cached.
     */
    private val bindController get() = host.bindController

    private lateinit var root: View
    private lateinit var tvHint: TextView

    // 1 = WeChat, 2 = Weibo, 3 = QQ
    private var authType: Int = 1

    override fun onAttach() { SectionHelper.attach(this) }

    override fun createView(parent: ViewGroup): View {
        val activity = host.activity
        val inflater = ScreenManager.instance.inflaterFor(activity)
        root = inflater.inflate(R.layout.biz_account_user_activity_bay_third_party_bind, parent, false)

        root.findViewById<View>(R.id.toolbar_base).visibility = View.GONE
        tvHint = root.findViewById(R.id.tv_hint)

        val brandName: String = host.loginConfig.socialGuideBrandName
        root.findViewById<TextView>(R.id.tv_social_guide_title)
            .text = activity.getString(R.string.biz_account_user_social_guide_title, brandName)
        // Until restoreState knows the auth type, the hint uses the same fallback name that
        // getAuthTypeName returns for unknown types.
        tvHint.text = activity.getString(
            R.string.biz_account_user_social_guide_hint, "账号", brandName
        )

        // An icon id of -1 is skipped, so the image view keeps whatever the inflated layout gives
        // it.
        host.loginConfig.iconResId().takeIf { it != -1 }?.let { iconRes ->
            root.findViewById<ImageView>(R.id.iv_social_guide).setImageResource(iconRes)
        }

        val newUserButton = root.findViewById<View>(R.id.new_user)
        // Both buttons go through wrapClick, so their actions run from
        // SafeClickListener.onSafeClick rather than a plain click handler.
        newUserButton.setOnClickListener(wrapClick { bindController.createNewAccount() })
        root.findViewById<View>(R.id.old_user)
            .setOnClickListener(wrapClick { bindController.startOneClickLogin() })

        // Only the new-user button gets the configured button style.
        ButtonThemeUtils.applyTheme(newUserButton, host.loginConfig.buttonStyle())
        return root
    }

    override fun restoreState(bundle: Bundle?) {
        // The callback is registered before the bundle check, so this section receives controller
        // results even when no bind is started here.
        bindController.setCallback(this)
        // With no saved bundle nothing is started, and any open loading dialog is closed.
        if (bundle == null) {
            dismissLoading()
            return
        }
        // A missing auth type falls back to 1, the field's initial value. For example,
        // social_auth_type 3 makes the hint use getAuthTypeName(3), and a later success calls
        // startBind(3).
        authType = bundle.getInt("social_auth_type", 1)
        // Missing strings become empty instead of null before they are passed to start.
        val openid = bundle.getString("social_token") ?: ""
        val accessToken = bundle.getString("social_app_name") ?: ""
        tvHint.text = host.activity.getString(
            R.string.biz_account_user_social_guide_hint,
            getAuthTypeName(authType),
            host.loginConfig.socialGuideBrandName
        )
        // The bind's outcome comes back through the callback overrides below.
        bindController.start(accessToken, openid)
    }

    override fun onDestroy() { dismissLoading() }
    override fun setLoading(show: Boolean) {
        // Showing or cancelling is skipped once the activity is finishing or destroyed.
        if (isActivityGone) return
        if (show) indicator.start() else indicator.cancel()
    }
    /**
     * Cancels without the activity check that setLoading performs.
     */
    override fun dismissLoading() { indicator.cancel() }
    override fun onError(message: String?) { host.showError(message) }
    override fun onFinish() { host.loginNavigator.navigateTo(LoginStep.HOME, addToBackStack = false) }
    /**
     * Only shows the loading dialog, with the same activity check as setLoading.
     */
    override fun onBackToLogin() {
        if (isActivityGone) return
        indicator.start()
    }
    override fun onFallbackLogin() {
        // Opens SMS login in bind-existing mode, added to the back stack without replacing the
        // current step.
        host.loginNavigator.navigateTo(LoginStep.SMS, ButtonThemeUtils.argsOf(LoginMode.BIND_EXISTING), true, false)
    }
    /**
     * A found account and a successful bind both hand off to the host with the current authType,
     * which restoreState or setAuthType may have changed from 1.
     */
    override fun onAccountFound() { host.startBind(authType) }
    override fun onSuccess() { host.startBind(authType) }
    override fun onAlreadyBound() { dismissLoading() }

    fun setAuthType(type: Int) { authType = type }

    private fun wrapClick(action: () -> Unit): SafeClickListener =
        object : SafeClickListener() {
            override fun onSafeClick(view: View) { action() }
        }

    /**
     * True once the activity is destroyed or finishing.
     */
    private val isActivityGone: Boolean
        get() {
            val activity = host.activity
            return activity.isDestroyed || activity.isFinishing
        }

    /**
     * Maps the auth type to the platform name shown in the hint; any other value gets the fallback
     * that the initial hint uses.
     */
    private fun getAuthTypeName(type: Int): String = when (type) {
        1 -> "微信号"
        2 -> "微博号"
        3 -> "QQ号"
        else -> "账号"
    }
}
