/*
 * Shows a phone rebind screen with two states: first a confirmation of an existing account
 * (nickname, avatar, check-in days taken from the launch extras), then a phone-and-SMS-code form.
 * onCreate builds both states up front, and the continue button only swaps their visibility.
 * Sending a code and submitting each run as a coroutine on lifecycleScope. The flags sending,
 * submitting and countingDown are fed through updateButtons to enable or disable the buttons. A
 * successful submit verifies the code for a token, rebinds the phone and finishes with RESULT_OK,
 * while abandoning finishes with RESULT_CANCELED, and both network actions first require protocol
 * consent.
 */
package com.solvilix.biz.account.user.rebind

import account.user.api.UserAccountService
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.resources.ColorRes2
import app.resources.DrawableRes2
import app.resources.IdRes2
import app.tracking2.AuthTracker
import app.resources.LayoutRes2
import app.resources.StringRes2
import com.bumptech.glide.Glide
import com.solvilix.biz.account.user.CountdownResendTimer
import com.solvilix.biz.account.user.misc.ErrorMessageMapper
import com.solvilix.biz.account.user.misc.PhoneTextWatcher
import com.solvilix.biz.account.user.misc.ProtocolDialog
import com.solvilix.biz.account.user.misc.ViewUtils
import com.solvilix.biz.account.user.single.AccountApi
import com.solvilix.biz.account.user.single.ButtonThemeUtils
import com.solvilix.biz.account.user.single.LoginHttpException
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.glide.GlideHelper
import http.HttpClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import registry.ComponentRegistryImpl

/**
 * 换绑确认页
 *
 * 两态单页切换：
 * - 确认态：展示 nickname / 头像 / 打卡天数 + 放弃 / 继续按钮
 * - 校验态：手机号 + 验证码 + 协议 + 提交
 */
class RebindConfirmActivity : BizActivity() {

    // ============ 状态缓存 ============
    companion object {
        /**
         * Companion fields are shared by every instance of the activity, and apiLazy and
         * themeColorLazy consult them before building their own values.
         */
        private var cachedApi: AccountApi? = null
        fun getCachedApi(): AccountApi? = cachedApi

        private var cachedThemeColor: Int? = null
        fun getCachedThemeColor(): Int? = cachedThemeColor

        /**
         * The extra keys written here must match those read back in onCreate, renderConfirmInfo
         * and the trackType getter. avatarUrl and phone may be null, and the reading code
         * tolerates that.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            providerUserId: String,
            nickname: String,
            avatarUrl: String?,
            checkinDaysNum: Int,
            phone: String?,
            supportSkip: Boolean,
            trackType: String,
        ): Intent = Intent(context, RebindConfirmActivity::class.java)
            .putExtra("provider_user_id", providerUserId)
            .putExtra("nickname", nickname)
            .putExtra("avatar_url", avatarUrl)
            .putExtra("checkin_days_num", checkinDaysNum)
            .putExtra("phone", phone)
            .putExtra("support_skip", supportSkip)
            .putExtra("track_type", trackType)
    }

    /**
     * 优先使用缓存的 [cachedApi]，没有时新建。
     */
    private val apiLazy: Lazy<AccountApi> = lazy {
        // Being lazy, the HttpClient is only built with this activity as its context on the first
        // network call, not while the activity is being constructed.
        getCachedApi() ?: AccountApi(HttpClient(this))
    }
    private fun getApi(): AccountApi = apiLazy.value

    private val themeColorLazy: Lazy<Int> = lazy {
        // The colour is resolved in order: the cached colour, then the registered service's
        // loginConfig themeColor, then the fixed fallback when the service or its config is null.
        getCachedThemeColor() ?: run {
            val svc = ComponentRegistryImpl.getInstance().get(UserAccountService::class.java)
            svc?.loginConfig?.themeColor ?: 0XFF28BEA0.toInt()
        }
    }
    private fun getThemeColor(): Int = themeColorLazy.value

    /**
     * The countdown colour comes from a colour resource, not from the theme colour.
     */
    private fun getCountdownColor(): Int = ContextCompat.getColor(this, ColorRes2.color_base_button_normal)

    // ============ 状态字段 ============
    private var phone: String? = null
    /**
     * Created in renderVerifyForm and cancelled in onDestroy, so its ticks stop once the screen is
     * gone.
     */
    private var countDownTimer: CountdownResendTimer? = null
    /**
     * Together with submitting and sending, this flag is read only by updateButtons to decide
     * which buttons are enabled.
     */
    private var countingDown = false
    private var submitting = false
    private var sending = false

    // ============ View ============
    private lateinit var confirmGroup: View
    private lateinit var verifyGroup: View
    private lateinit var phoneInput: EditText
    private lateinit var codeInput: EditText
    private lateinit var protocolCheckBox: CheckBox
    private lateinit var sendCodeButton: Button
    private lateinit var submitButton: Button

    /**
     * findViews must run before either render call because the lateinit views are touched there.
     * phone is read first so renderVerifyForm can prefill it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.biz_activity_rebind_confirm)
        setTitle(StringRes2.biz_rebind_nav_title)
        phone = intent.getStringExtra("phone")
        findViews()
        renderConfirmInfo()
        renderVerifyForm()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    // ============ 布局 ============

    private fun findViews() {
        confirmGroup = findViewById(IdRes2.biz_rebind_confirm_group)
        verifyGroup = findViewById(IdRes2.biz_rebind_verify_group)
        phoneInput = findViewById(IdRes2.biz_rebind_phone_input)
        codeInput = findViewById(IdRes2.biz_rebind_code_input)
        protocolCheckBox = findViewById(IdRes2.biz_rebind_cb_protocol)
        sendCodeButton = findViewById(IdRes2.biz_rebind_btn_send_code)
        submitButton = findViewById(IdRes2.biz_rebind_btn_submit)
    }

    // ============ 确认态 ============

    private fun renderConfirmInfo() {
        findViewById<TextView>(IdRes2.biz_rebind_nickname).text = intent.getStringExtra("nickname")
        // The check-in day count falls back to 0 when the extra is missing.
        findViewById<TextView>(IdRes2.biz_rebind_checkin_days).text =
            getString(StringRes2.biz_rebind_checkin_days, intent.getIntExtra("checkin_days_num", 0))

        val avatarUrl = intent.getStringExtra("avatar_url")
        val avatar = findViewById<ImageView>(IdRes2.biz_rebind_avatar)
        val defaultDrawable = DrawableRes2.biz_core_login_3rd_bind_avatar
        // The placeholder and the error image are the same default drawable, so a missing or
        // failed avatar shows it.
        GlideHelper.with(Glide.with(this)).load(avatarUrl ?: "")
            .placeholder(defaultDrawable).error(defaultDrawable).into(avatar).start()

        val abandon = findViewById<Button>(IdRes2.biz_rebind_btn_abandon)
        // Only the label depends on support_skip; both variants call abandonRebind.
        abandon.setText(
            if (intent.getBooleanExtra("support_skip", false)) {
                StringRes2.biz_rebind_btn_abandon_skippable
            } else {
                StringRes2.biz_rebind_btn_abandon_required
            }
        )
        abandon.setOnClickListener {
            abandonRebind()
        }

        val continueBtn = findViewById<Button>(IdRes2.biz_rebind_btn_continue)
        continueBtn.setOnClickListener {
            showVerifyGroup()
        }

        ButtonThemeUtils.tintNormal(abandon, getThemeColor())
        if (ButtonThemeUtils.isCustomColor(getThemeColor())) {
            continueBtn.setTextColor(getThemeColor())
            // The background tint is the theme colour at alpha 0x14 (20 of 255, about 8%), which
            // gives a faint wash behind full-colour text. It applies only when the theme colour
            // counts as custom.
            ViewCompat.setBackgroundTintList(
                continueBtn,
                ColorStateList.valueOf(ColorUtils.setAlphaComponent(getThemeColor(), 0X14))
            )
        }
    }

    // ============ 校验态 ============

    private fun renderVerifyForm() {
        // Caps the field at 13 characters, matching the length that updateButtons treats as a
        // complete number.
        phoneInput.filters = arrayOf(InputFilter.LengthFilter(13))
        phoneInput.addTextChangedListener(PhoneTextWatcher(phoneInput))
        ViewUtils.setClearIcon(phoneInput,
            ContextCompat.getDrawable(this, DrawableRes2.biz_account_user_icon_bay_signup_delete))
        ViewUtils.setClearIcon(codeInput,
            ContextCompat.getDrawable(this, DrawableRes2.biz_account_user_icon_bay_signup_delete))
        // 透传输入手机号
        phone?.let { phoneInput.setText(it) }
        protocolCheckBox.setButtonDrawable(DrawableRes2.biz_account_user_icon_checkbox)

        ButtonThemeUtils.tintEnter(submitButton, getThemeColor())
        ButtonThemeUtils.tintNormal(sendCodeButton, getThemeColor())
        ButtonThemeUtils.themeInput(phoneInput, getThemeColor())
        ButtonThemeUtils.themeInput(codeInput, getThemeColor())
        ButtonThemeUtils.themeCheckBox(protocolCheckBox, getThemeColor())
        ViewUtils.setProtocolText(this, findViewById(IdRes2.biz_rebind_tv_protocol), getThemeColor())

        // One watcher is shared by both fields, so any edit to either one re-evaluates both
        // buttons.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateButtons() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        phoneInput.addTextChangedListener(watcher)
        codeInput.addTextChangedListener(watcher)

        // Counts down 60 s in 1 s ticks. onFinish clears countingDown so the send button can be
        // enabled again.
        countDownTimer = object : CountdownResendTimer(
            60000L, 1000L, sendCodeButton, this, getCountdownColor()
        ) {
            override fun onFinish() {
                super.onFinish()
                countingDown = false
                updateButtons()
            }
        }

        // Both actions go through requireProtocol, so no request is made without consent.
        sendCodeButton.setOnClickListener {
            requireProtocol { sendCode() }
        }
        submitButton.setOnClickListener {
            requireProtocol { submit() }
        }

        // Sets the initial enabled state, for example when the phone was prefilled from the
        // extras.
        updateButtons()
    }

    private fun updateButtons() {
        // The length is measured on the field text as shown, before readPhoneText strips separator
        // characters.
        val phoneValid = phoneInput.text.length == 13
        // Send stays disabled while a request is in flight or a countdown runs, which prevents a
        // second SMS request in that window.
        sendCodeButton.isEnabled = phoneValid && !countingDown && !sending
        // Submit does not depend on the countdown, only on a full phone, a non-empty code and no
        // submit in progress.
        submitButton.isEnabled = phoneValid && codeInput.text.isNotEmpty() && !submitting
    }

    private fun sendCode() {
        // The flag is set before launching, so the button is already disabled if the user taps
        // again.
        sending = true
        updateButtons()
        lifecycleScope.launch {
            try {
                getApi().sendSms(readPhoneText())
                // The countdown starts only after sendSms returns without throwing.
                startCountdown()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not reported to the user as a toast.
                throw e
            } catch (e: Throwable) {
                showToast(ErrorMessageMapper.toMessage(unwrapRespException(e)))
            } finally {
                // sending is reset on success and failure alike.
                sending = false
                updateButtons()
            }
        }
    }

    private fun startCountdown() {
        countingDown = true
        updateButtons()
        countDownTimer?.start()
    }

    private fun submit() {
        // The phone is captured before the coroutine starts; the code field is read inside it.
        val phoneText = readPhoneText()
        submitting = true
        // This label is restored only in handleRequestError; on success the activity finishes
        // instead.
        submitButton.setText(StringRes2.biz_rebind_submitting)
        updateButtons()
        lifecycleScope.launch {
            try {
                val api = getApi()
                // The token from verifying the code feeds rebindPhone, so if verification throws,
                // the rebind call never happens.
                val token = api.verifySmsCode(phoneText, codeInput.text.toString()).token
                api.rebindPhone(phoneText, token)
                // Only the first four digits of the number are passed to tracking.
                AuthTracker.trackPhoneBindSuccessWithPhone(trackType, extractDigits(phoneText))
                showToast(getString(StringRes2.biz_rebind_success))
                finishWithSuccess()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleRequestError(e)
            }
        }
    }

    /**
     * A 409 shows its message and finishes without calling setResult, so the caller gets Android's
     * default canceled result. A 403 or 429 gets its own message. Any other error, including a
     * non-LoginHttpException whose code is null, goes through ErrorMessageMapper.
     */
    private fun handleRequestError(e: Throwable) {
        val error = e as? LoginHttpException
        val code = error?.code
        if (code == 409) {
            showToast(getString(StringRes2.biz_rebind_occupied_recovered))
            finish()
            return
        }
        if (code == 403) {
            showToast(getString(StringRes2.biz_rebind_token_expired))
        } else if (code == 429) {
            showToast(getString(StringRes2.biz_rebind_too_frequent))
        } else {
            showToast(ErrorMessageMapper.toMessage(unwrapRespException(e)))
        }
        // The reset runs only on the non-409 paths, which leaves the form usable for another
        // attempt.
        submitting = false
        submitButton.setText(StringRes2.biz_rebind_btn_submit)
        updateButtons()
    }

    /**
     * With the box unchecked, a dialog is shown instead. Agreeing ticks the box and then runs the
     * action; disagreeing runs nothing.
     */
    private fun requireProtocol(action: () -> Unit) {
        if (protocolCheckBox.isChecked) {
            action()
        } else {
            ProtocolDialog.show(this, object : ProtocolDialog.ProtocolDialogListener {
                override fun onAgree() {
                    protocolCheckBox.isChecked = true
                    action()
                }

                override fun onDisagree() {}
            })
        }
    }

    // ============ 状态切换 ============

    private fun showVerifyGroup() {
        confirmGroup.visibility = View.GONE
        verifyGroup.visibility = View.VISIBLE
        // The bind-view tracking event fires each time the form is revealed.
        AuthTracker.trackPhoneBindView(trackType)
    }

    private fun abandonRebind() {
        // The caller can tell abandonment apart from other cancellations by the abandoned extra,
        // and the track type is returned with it.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("abandoned", true).putExtra("track_type", trackType))
        finish()
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK, Intent().putExtra("rebind_success", true))
        finish()
    }

    // ============ 工具 ============

    private fun readPhoneText(): String = phoneInput.text.toString().replace("\\p{Z}+".toRegex(), "")

    /**
     * Example: a field showing "138 0013 8000" becomes "13800138000" in readPhoneText, and this
     * yields "1380".
     */
    private fun extractDigits(raw: String): String =
        raw.filter { it.isDigit() }.take(4)

    /**
     * For a LoginHttpException with a non-null resp, that resp is what gets mapped to a message;
     * otherwise the exception itself is used.
     */
    private fun unwrapRespException(e: Throwable): Throwable =
        (e as? LoginHttpException)?.resp ?: e

    /**
     * The extra is re-read on every access, and the value is empty when it is absent.
     */
    private val trackType: String get() = intent.getStringExtra("track_type") ?: ""
}
