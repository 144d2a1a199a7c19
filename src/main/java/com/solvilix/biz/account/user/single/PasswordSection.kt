/*
 * Builds the password step's view, checks its input and signs in through the host's account API in
 * the host's coroutine scope. Before the request is sent, the protocol box must be ticked, or the
 * user must agree in ProtocolDialog, which ticks it. On success the loading is dismissed, and the
 * flow either binds the social account (BIND_EXISTING) or hands the signed-in user to the
 * navigator. On failure the error is logged and mapped to a message. LoginController calls
 * restoreState after createView and onAttach, and restoreState sets the mode from the step's
 * arguments.
 */
package com.solvilix.biz.account.user.single

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.solvilix.biz.account.user.misc.ErrorMessageMapper
import com.solvilix.biz.account.user.misc.ProtocolDialog
import com.solvilix.biz.account.user.misc.ViewUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The password step: signs in with a user name (or phone) and password. In [LoginMode.BIND_EXISTING] mode
 * the account signed in to is the one that the social account is then bound to.
 */
class PasswordSection(private val host: SocialPickerHost) : SectionLifecycle, BackPressHandler {

    private lateinit var etAccount: EditText
    private lateinit var etPassword: EditText
    private lateinit var cbProtocol: CheckBox
    /**
     * LOGIN until restoreState runs. A missing or unknown mode in the arguments also gives LOGIN.
     */
    private var mode = LoginMode.LOGIN

    override fun createView(parent: ViewGroup): View {
        val ctx = host.activity
        val root = LayoutInflater.from(ctx).inflate(R.layout.biz_account_user_section_password, parent, false)
        etAccount = root.findViewById(R.id.et_account)
        etPassword = root.findViewById(R.id.et_password)
        cbProtocol = root.findViewById(R.id.cb_protocol)
        val btnEnter = root.findViewById<Button>(R.id.enter)
        // The button is tinted only when the configured colour is custom, so 0, -1 and the default
        // colour leave the layout's look.
        ButtonThemeUtils.tintEnter(btnEnter, host.loginConfig.themeColor)
        ViewUtils.setProtocolText(ctx, root.findViewById<TextView>(R.id.tv_protocol), host.loginConfig.themeColor)
        btnEnter.setOnClickListener { onEnterClicked() }
        return root
    }

    private fun onEnterClicked() {
        // The account is trimmed but the password is not, so leading or trailing spaces stay part
        // of the password.
        val account = etAccount.text?.toString()?.trim()
        val password = etPassword.text?.toString()
        if (TextUtils.isEmpty(account)) {
            host.showError("请输入用户名或手机号")
            return
        }
        if (TextUtils.isEmpty(password)) {
            host.showError("请输入密码")
            return
        }
        if (cbProtocol.isChecked) {
            // TextUtils.isEmpty returned false for both values, so neither is null here and the !!
            // cannot throw.
            login(account!!, password!!)
            return
        }
        // With the box unticked, the sign-in waits for the dialog. Agreeing ticks the box and
        // signs in with the values read at click time; declining does nothing.
        ProtocolDialog.show(host.activity, object : ProtocolDialog.ProtocolDialogListener {
            override fun onAgree() {
                cbProtocol.isChecked = true
                login(account!!, password!!)
            }

            override fun onDisagree() = Unit
        })
    }

    private fun login(account: String, password: String) {
        host.showLoading()
        host.coroutineScope.launch {
            try {
                val user = host.accountApi.loginWithPassword(account, password)
                host.dismiss()
                // The mode is read after the sign-in returns, so it is the mode of the step's
                // latest arguments.
                if (mode == LoginMode.BIND_EXISTING) {
                    host.bindOldAccount()
                } else {
                    // Whether a phone is bound is learnt in the bind-phone step, which ends at once if so.
                    host.loginNavigator.onBindSuccess(user, false, 5)
                }
            } catch (e: CancellationException) {
                // Rethrown before the general catch, so a cancelled scope ends the coroutine
                // instead of showing an error. This path skips dismiss.
                throw e
            } catch (e: Throwable) {
                // Only a fixed tag is logged; the message shown to the user comes from
                // ErrorMessageMapper.
                Logger.log("LoginError", "LOGIN_ERROR_LOGIN_PASSWORD_FAIL")
                host.dismiss()
                host.showError(ErrorMessageMapper.toMessage(e))
            }
        }
    }

    override fun onAttach() {
        SectionHelper.attach(this)
    }

    override fun restoreState(bundle: Bundle?) {
        mode = ButtonThemeUtils.modeOf(bundle)
    }

    /**
     * LoginController calls this when it leaves the step, so a loading dialog shown by login is
     * closed even if the step is left mid-request.
     */
    override fun dismissLoading() {
        host.dismiss()
    }

    /**
     * The section holds nothing that needs releasing.
     */
    override fun onDestroy() = Unit

    /** Back leads to the first step. */
    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled, so the caller does not act on it
        // further.
        host.loginNavigator.goHome()
        return true
    }
}
