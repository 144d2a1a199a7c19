/*
 * Builds the SMS step's view, sends a code to the entered phone and signs in with the phone and
 * code through the host's account API in the host's coroutine scope. PhoneTextWatcher formats the
 * phone field, and phone() accepts the text only at 13 characters, with the spaces stripped.
 * Sending starts a 60-second resend countdown before the request, and a failed send calls restart
 * on the timer. Signing in needs the protocol box ticked or agreement in ProtocolDialog. Success
 * either binds the social account (BIND_EXISTING) or hands the user to the navigator, and failure
 * is logged and shown as a message.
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
import androidx.core.content.ContextCompat
import com.solvilix.biz.account.user.CountdownResendTimer
import com.solvilix.biz.account.user.misc.ErrorMessageMapper
import com.solvilix.biz.account.user.misc.PhoneTextWatcher
import com.solvilix.biz.account.user.misc.ProtocolDialog
import com.solvilix.biz.account.user.misc.ViewUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The SMS step: signs in with the phone number and its code. In [LoginMode.BIND_EXISTING] mode the account
 * signed in to is the one that the social account is then bound to.
 */
class SmsSection(private val host: SocialPickerHost) : SectionLifecycle, BackPressHandler {

    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var cbProtocol: CheckBox
    /**
     * A lateinit set in createView, which is why onDestroy checks isInitialized before cancelling
     * it.
     */
    private lateinit var timer: CountdownResendTimer
    private var mode = LoginMode.LOGIN

    override fun createView(parent: ViewGroup): View {
        val ctx = host.activity
        val root = LayoutInflater.from(ctx).inflate(R.layout.biz_account_user_section_sms, parent, false)
        etPhone = root.findViewById(R.id.et_phone_number)
        etCode = root.findViewById(R.id.et_sms_code)
        cbProtocol = root.findViewById(R.id.cb_protocol)
        val btnSend = root.findViewById<Button>(R.id.btn_send_sms_code)
        val btnEnter = root.findViewById<Button>(R.id.enter)
        val themeColor = host.loginConfig.themeColor
        ButtonThemeUtils.tintNormal(btnSend, themeColor)
        ButtonThemeUtils.tintEnter(btnEnter, themeColor)
        ViewUtils.setProtocolText(ctx, root.findViewById<TextView>(R.id.tv_protocol), themeColor)
        etPhone.addTextChangedListener(PhoneTextWatcher(etPhone))
        // The countdown uses the theme colour only when it is custom. For 0, -1 or the default
        // colour it falls back to the base button colour resource.
        val countdownColor = if (ButtonThemeUtils.isCustomColor(themeColor)) themeColor
        else ContextCompat.getColor(ctx, R.color.color_base_button_normal)
        // 60,000 ms in total with a 1,000 ms tick, so the countdown runs 60 one-second steps.
        timer = CountdownResendTimer(60_000L, 1_000L, btnSend, ctx, countdownColor)
        btnSend.setOnClickListener { onSendClicked() }
        btnEnter.setOnClickListener { onEnterClicked() }
        return root
    }

    /** The 11 digits, or null unless the formatted number is complete. */
    private fun phone(): String? {
        val text = etPhone.text?.toString() ?: return null
        // Only text exactly 13 characters long is accepted, and its spaces are removed. For
        // example, 11 digits with two spaces give the 11 digits, while 11 unformatted digits give
        // null.
        return if (text.length == 13) text.replace(" ", "") else null
    }

    private fun onSendClicked() {
        val phone = phone()
        if (phone == null) {
            host.showError("请输入11位的手机号码哦！")
            return
        }
        // The countdown starts when the tap is accepted, not when the send succeeds.
        timer.start()
        host.coroutineScope.launch {
            try {
                // Sending shows no loading dialog, unlike login.
                host.accountApi.sendSms(phone)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.log("LoginError", "LOGIN_ERROR_SEND_SMS_FAIL")
                timer.restart()
                host.showError(ErrorMessageMapper.toMessage(e))
            }
        }
    }

    private fun onEnterClicked() {
        val phone = phone()
        // The code is not trimmed or length-checked; only an empty code is refused.
        val code = etCode.text?.toString()
        if (phone == null) {
            host.showError("请输入11位的手机号码哦！")
            return
        }
        if (TextUtils.isEmpty(code)) {
            host.showError("请输入验证码哦！")
            return
        }
        // isEmpty returned false, so code is not null and the !! cannot throw.
        requireProtocol { login(phone, code!!) }
    }

    private fun login(phone: String, code: String) {
        host.showLoading()
        host.coroutineScope.launch {
            try {
                val user = host.accountApi.loginWithSms(phone, code)
                host.dismiss()
                // The mode is read after the sign-in returns, so it is the mode of the step's
                // latest arguments.
                if (mode == LoginMode.BIND_EXISTING) {
                    host.bindOldAccount()
                } else {
                    // An SMS sign-in proves the phone, so no bind-phone step follows.
                    host.loginNavigator.onBindSuccess(user, true, 2)
                }
            } catch (e: CancellationException) {
                // Rethrown before the general catch, so a cancelled scope ends the coroutine
                // instead of showing an error.
                throw e
            } catch (e: Throwable) {
                Logger.log("LoginError", "LOGIN_ERROR_LOGIN_SMS_FAIL")
                host.dismiss()
                host.showError(ErrorMessageMapper.toMessage(e))
            }
        }
    }

    /**
     * Runs the action at once when the box is ticked. Otherwise it runs only after agreement in
     * the dialog, which ticks the box first so a later tap skips the dialog; declining drops the
     * action.
     */
    private fun requireProtocol(action: () -> Unit) {
        if (cbProtocol.isChecked) {
            action()
            return
        }
        ProtocolDialog.show(host.activity, object : ProtocolDialog.ProtocolDialogListener {
            override fun onAgree() {
                cbProtocol.isChecked = true
                action()
            }

            override fun onDisagree() = Unit
        })
    }

    override fun onAttach() {
        SectionHelper.attach(this)
    }

    override fun restoreState(bundle: Bundle?) {
        mode = ButtonThemeUtils.modeOf(bundle)
    }

    /**
     * LoginController calls this when it leaves the step, closing a loading dialog that login left
     * open.
     */
    override fun dismissLoading() {
        host.dismiss()
    }

    override fun onDestroy() {
        // The guard is needed because reading an uninitialized lateinit timer would throw
        // UninitializedPropertyAccessException.
        if (::timer.isInitialized) timer.cancel()
    }

    /** Back leads to the first step. */
    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled, so the caller does not act on it
        // further.
        host.loginNavigator.goHome()
        return true
    }
}
