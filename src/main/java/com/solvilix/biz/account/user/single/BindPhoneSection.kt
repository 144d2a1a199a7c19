/*
 * Runs a bind-phone screen inside a host: it checks the phone and SMS-code input, asks for
 * protocol agreement before sending or binding, and hands the network work to BindPhoneController,
 * which reports back through the LoginCallback overrides. createView must run first, because it
 * fills every lateinit view, builds the countdown timer and loading indicator, registers the
 * rebind result launcher and sets the controller callback. restoreState then starts the
 * controller. Plan results set skippable and loaded, which decide what back press, the back button
 * and an abandoned rebind do. Most outcomes end by opening home through the host navigator.
 */
package com.solvilix.biz.account.user.single

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.solvilix.biz.account.user.CountdownResendTimer
import com.solvilix.biz.account.user.misc.PhoneTextWatcher
import com.solvilix.biz.account.user.misc.ProtocolDialog
import com.solvilix.biz.account.user.misc.ViewUtils
import com.solvilix.biz.account.user.rebind.RebindConfirmActivity
import dialog.DialogManager
import app.tracking2.AuthTracker

/**
 * Section 形态的绑定手机号页。
 *
 * 负责短信验证码的发送与绑定、协议勾选确认、加载状态展示，以及换绑确认页返回结果的处理；
 * 绑定流程由 [BindPhoneController] 驱动，本类作为它的回调。
 *
 * 返回键始终被消费：可跳过时返回上一页，否则停留在本页。
 */
internal class BindPhoneSection(
    private val host: SocialPickerHost,
) : SectionLifecycle, BackPressHandler, BindPhoneController.LoginCallback {

    /**
     * All lateinit fields are assigned in createView, so any callback that reaches them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var root: View
    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var btnSend: Button
    private lateinit var btnEnter: Button
    private lateinit var btnSkip: View
    private lateinit var btnBack: View
    private lateinit var cbProtocol: CheckBox
    private lateinit var timer: CountdownResendTimer
    private lateinit var indicator: DialogManager
    /**
     * Registered in createView and unregistered and nulled in onDestroy, so the safe call in
     * onBindResult does nothing after destruction.
     */
    private var rebindLauncher: ActivityResultLauncher<Intent>? = null

    // Created on first use from the host's dependencies.
    private val controller: BindPhoneController by lazy {
        // In the shown code the first access is usually controller.setCallback in createView, so
        // the host's activity, scope and API must already be usable then.
        BindPhoneController(
            host.activity,
            host.coroutineScope,
            host.accountApi,
            host.loginConfig.isOneClickEnabled,
        )
    }

    /**
     * True once the host activity is finishing or destroyed; UI callbacks
     * bail out in that case.
     */
    private val isActivityGone: Boolean
        get() = host.activity.isDestroyed || host.activity.isFinishing

    /**
     * Starts true, so before any plan result both back press and the back button open home;
     * onPlanResult overwrites it.
     */
    private var skippable: Boolean = true
    // Set once the first plan result has arrived; gates the skip path in
    // onRebindReturned.
    private var loaded: Boolean = false

    internal val isLoaded: Boolean get() = loaded

    internal val isSkippable: Boolean get() = skippable

    // ===== UI actions =====

    private fun onEnterClicked() {
        // Null covers both an empty field and a length other than 13, so a partly typed number
        // gets the same 11-digit error.
        val phone = getPhoneText()
        if (TextUtils.isEmpty(phone)) {
            host.showError("请输入11位的手机号码哦！")
            return
        }
        val code = getCodeText()
        if (TextUtils.isEmpty(code)) {
            host.showError("请输入验证码哦！")
            return
        }
        // Both values were checked non-empty above, which is what the !! operators rely on; the
        // protocol dialog appears only after input passes.
        checkProtocolThen {
            controller.bindWithSmsCode(phone!!, code!!)
        }
    }

    private fun onSendClicked() {
        // The order here is reversed: the protocol dialog can appear before the phone is checked.
        // The timer starts before the request, and onSendSmsFailed restarts it if sending fails.
        checkProtocolThen {
            val phone = getPhoneText()
            if (TextUtils.isEmpty(phone)) {
                host.showError("请输入11位的手机号码哦！")
                return@checkProtocolThen
            }
            timer.start()
            controller.sendSms(phone!!)
        }
    }

    // ===== Input reads =====

    private fun getPhoneText(): String? {
        // Exactly 13 characters are required before spaces are stripped, e.g. "138 1234 5678"
        // becomes "13812345678". Twelve or fourteen characters return null.
        val text = etPhone.text ?: return null
        if (text.toString().length != 13) {
            return null
        }
        // 11位数字加2个分隔空格，共13位
        return text.toString().replace("\\p{Z}+".toRegex(), "")
    }

    /**
     * Returns null for empty text, so the caller's isEmpty check treats it as missing; length is
     * not otherwise checked.
     */
    private fun getCodeText(): String? {
        val text = etCode.text ?: return null
        if (text.toString().isEmpty()) {
            return null
        }
        return text.toString()
    }

    // ===== Protocol dialog =====

    private fun checkProtocolThen(action: () -> Unit) {
        // Once the box is ticked the action runs at once. Otherwise it waits on the dialog:
        // agreeing ticks the box, so later calls skip the dialog, and disagreeing drops the
        // action.
        if (cbProtocol.isChecked) {
            action.invoke()
            return
        }
        val listener = object : ProtocolDialog.ProtocolDialogListener {
            override fun onAgree() {
                cbProtocol.isChecked = true
                action.invoke()
            }

            override fun onDisagree() {
                // do nothing
            }
        }
        val themeColor = host.loginConfig.themeColor
        // A custom theme color is passed for both dialog color arguments; otherwise the default
        // dialog style is used.
        if (ButtonThemeUtils.isCustomColor(themeColor)) {
            ProtocolDialog.showWithTheme(
                host.activity, listener, themeColor, themeColor
            )
        } else {
            ProtocolDialog.show(host.activity, listener)
        }
    }

    // ===== SectionLifecycle =====

    override fun onAttach() {
        SectionHelper.attach(this)
    }

    /**
     * Always returns true, so the host never handles back itself; when not skippable, the press is
     * swallowed.
     */
    override fun onBackPressed(): Boolean {
        if (skippable) {
            host.loginNavigator.openHome()
        }
        // 不可跳过时也消费返回键，停留在本页
        return true
    }

    // ===== LoginCallback =====

    override fun setLoading(loading: Boolean) {
        // Every UI callback except dismissLoading checks isActivityGone first, so the indicator is
        // not touched on a finishing or destroyed activity.
        if (isActivityGone) {
            return
        }
        when {
            loading -> indicator.start()
            else -> indicator.cancel()
        }
    }

    override fun resetLoading() {
        if (isActivityGone) {
            return
        }
        indicator.cancel()
    }

    /**
     * Unlike setLoading and resetLoading, this has no activity guard and also stops the resend
     * countdown.
     */
    override fun dismissLoading() {
        timer.cancel()
        indicator.cancel()
    }

    override fun onError(text: String?) {
        if (isActivityGone) {
            return
        }
        host.showError(text)
    }

    override fun onSmsSent() {}

    override fun onSendSmsFailed() {
        timer.restart()
    }

    /**
     * One flag drives both the skip and back buttons and the skippable state, and marks the
     * section loaded for onRebindReturned.
     */
    override fun onPlanResult(visible: Boolean) {
        // 统一处理手机号绑定控件显隐
        skippable = visible
        loaded = true
        btnSkip.visibility = if (visible) View.VISIBLE else View.GONE
        btnBack.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onBindSuccess() {
        host.loginNavigator.openHome()
    }

    override fun onAlreadyBound() {
        host.loginNavigator.openHome()
    }

    override fun onAccountLocked() {
        host.loginNavigator.openHome()
    }

    override fun onFallback() {
        host.loginNavigator.openHome()
    }

    @VisibleForTesting
    internal fun onRebindReturned(resultCode: Int, intent: Intent?) {
        // A null intent makes both flags false, so nothing happens. Success wins over abandoned.
        // Abandoning on a loaded, skippable screen tracks a skip and goes home; abandoning
        // otherwise clears both inputs and stays.
        val rebindSuccess = intent?.getBooleanExtra(
            "rebind_success",
            false,
        ) == true
        val abandoned = intent?.getBooleanExtra(
            "abandoned",
            false,
        ) == true
        if (rebindSuccess) {
            host.loginNavigator.openHome()
        } else if (abandoned && loaded && skippable) {
            // Same skip path as a normal skip, tracked with the type the rebind screen reported.
            val trackType = intent?.getStringExtra("track_type")
            AuthTracker.trackPhoneBindSkip(trackType ?: "")
            host.loginNavigator.openHome()
        } else if (abandoned) {
            // Clearing the fields fires the shared text watcher, which disables the enter button
            // again.
            etPhone.setText("")
            etCode.setText("")
        }
    }

    override fun onBindResult(params: RebindParams) {
        if (isActivityGone) {
            return
        }
        // The result of this launch comes back through the launcher registered in createView to
        // onRebindReturned.
        rebindLauncher?.launch(
            RebindConfirmActivity.createIntent(
                host.activity,
                params.providerUserId,
                params.nickname,
                params.avatarUrl,
                params.checkinDaysNum,
                params.phone,
                params.supportSkip,
                params.trackType,
            )
        )
    }

    /**
     * Busy state uses the host's loading display, while setLoading drives the section's own
     * indicator.
     */
    override fun setBusy(busy: Boolean) {
        if (isActivityGone) {
            return
        }
        when {
            busy -> host.showLoading()
            else -> host.dismiss()
        }
    }

    // ===== Lifecycle =====

    override fun createView(parent: ViewGroup): View {
        val ctx = host.activity
        // attachToRoot is false, so the caller is responsible for adding the returned view to
        // parent.
        root = LayoutInflater.from(ctx)
            .inflate(R.layout.biz_account_user_activity_bay_bind_phone, parent, false)

        etPhone = root.findViewById(R.id.et_phone_number)
        etCode = root.findViewById(R.id.et_sms_code)
        btnSend = root.findViewById(R.id.btn_send_sms_code)
        btnEnter = root.findViewById(R.id.enter)
        btnSkip = root.findViewById(R.id.skip)
        btnBack = root.findViewById(R.id.back)
        cbProtocol = root.findViewById(R.id.cb_protocol)

        cbProtocol.setButtonDrawable(R.drawable.biz_account_user_icon_checkbox)

        // 发送与确认按钮都按主题色着色
        val themeColor = host.loginConfig.themeColor
        ButtonThemeUtils.tintNormal(btnSend, themeColor)
        ButtonThemeUtils.tintEnter(btnEnter, themeColor)

        ViewUtils.setProtocolText(
            ctx, root.findViewById<TextView>(R.id.tv_protocol), themeColor
        )

        ViewUtils.setClearIcon(
            etPhone,
            ContextCompat.getDrawable(ctx, R.drawable.biz_account_user_icon_bay_signup_delete),
        )
        ViewUtils.setClearIcon(
            etCode,
            ContextCompat.getDrawable(ctx, R.drawable.biz_account_user_icon_bay_signup_delete),
        )
        etPhone.addTextChangedListener(PhoneTextWatcher(etPhone))

        // 读屏提示与输入场景对齐
        etPhone.accessibilityDelegate = accessibilityDelegate("输入中国大陆手机号")
        etCode.accessibilityDelegate = accessibilityDelegate("输入6位验证码")

        // One watcher serves both fields and rereads both on every change. For example, a code of
        // "1" with a 13-character phone enables the button, and a 12-character phone disables it.
        val textWatcher = object : EmptyTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val editablePhone = etPhone.text
                val editableCode = etCode.text
                val hasAll = editableCode != null && editablePhone != null &&
                    editableCode.isNotEmpty() && editablePhone.length == 13
                btnEnter.isEnabled = hasAll
                // talkback contentDescription 随 isEnabled 同步更新。
                btnEnter.contentDescription = if (hasAll) {
                    "同意协议并绑定"
                } else {
                    "同意协议并绑定，已停用，先输入手机和验证码"
                }
            }
        }
        etPhone.addTextChangedListener(textWatcher)
        etCode.addTextChangedListener(textWatcher)

        // Countdown text uses the custom theme color, else the default button color.
        val countdownColor = if (ButtonThemeUtils.isCustomColor(themeColor)) {
            themeColor
        } else {
            ContextCompat.getColor(ctx, R.color.color_base_button_normal)
        }
        // 60-second countdown ticking once per second on the send button.
        timer = CountdownResendTimer(60_000L, 1_000L, btnSend, ctx, countdownColor)

        indicator = DialogManager.from(ctx)
        // The indicator's callback asks the controller to retry.
        indicator.addCallback { controller.retry() }

        btnSend.setOnClickListener { onSendClicked() }
        btnEnter.setOnClickListener { onEnterClicked() }
        // Skip is always offered when visible and tracks with the "verification_code" type; back
        // only leaves when skippable, otherwise the click does nothing.
        btnSkip.setOnClickListener {
            AuthTracker.trackPhoneBindSkip("verification_code")
            host.loginNavigator.openHome()
        }
        btnBack.setOnClickListener {
            if (skippable) {
                host.loginNavigator.openHome()
            }
        }

        // Registered on the registry without a LifecycleOwner, so it stays registered until the
        // manual unregister in onDestroy; the key is fixed, so only one live registration is
        // expected at a time.
        rebindLauncher = ctx.activityResultRegistry.register(
            "bind_phone_rebind",
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            onRebindReturned(result.resultCode, result.data)
        }

        // Set last, after every view, the timer and the indicator exist, so controller callbacks
        // find initialized fields.
        controller.setCallback(this)

        return root
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // The bundle is ignored; starting here relies on createView having already set the
        // callback.
        controller.start()
    }

    override fun onDestroy() {
        // Guard lateinit initialization: if the section was destroyed before createView
        // completed, timer.cancel() would throw UninitializedPropertyAccessException.
        if (::timer.isInitialized) timer.cancel()
        // Unregister the rebind result launcher so ActivityResultRegistry releases
        // the key and the lambda capture does not outlive the Section.
        rebindLauncher?.unregister()
        rebindLauncher = null
    }

    private companion object
}
