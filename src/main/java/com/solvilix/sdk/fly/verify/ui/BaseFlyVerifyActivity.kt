/*
 * Base activity for a one-tap phone verification screen. onCreate inflates the layout and fills
 * its text from the subclass's abstract properties, then wires the clicks and reads the phone,
 * slogan and operator privacy extras. It recolors the button, checkbox and links only when the
 * service theme color differs from the default. The primary button calls the subclass's
 * startVerify only after the protocol checkbox is ticked. Both callbacks hop to the UI thread,
 * clear the busy state and end in finishWithResult. Back, switch method, success and failure here
 * all report through finishWithResult, which calls the subclass's onResult and then finishes.
 */
package com.solvilix.sdk.fly.verify.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.init.ServiceUrls
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.sdk.fly.verify.ColorResources
import com.solvilix.sdk.fly.verify.DimenResources
import com.solvilix.sdk.fly.verify.DrawableResources
import com.solvilix.sdk.fly.verify.FlyVerifyService
import com.solvilix.sdk.fly.verify.StringResources
import com.solvilix.sdk.fly.verify.databinding.ActivityFlyVerifyBinding
import device.DeviceHelper

/**
 * 免密登录认证页基类
 *
 * 封装所有公共逻辑：
 * - 手机号、服务商、Logo、协议文案的展示
 * - 协议勾选与点击处理
 * - 使用 Glide RequestManager 加载 Logo
 * - 主按钮（验证/绑定）点击
 * - 切换其他认证方式
 */
abstract class BaseFlyVerifyActivity : BizActivity() {

    /**
     * Assigned in onCreate before any helper runs; subclasses may touch it only after
     * super.onCreate returns.
     */
    protected lateinit var binding: ActivityFlyVerifyBinding
    /**
     * Created with Glide.with(this), so logo requests are bound to this activity's lifecycle.
     */
    private lateinit var glideRequestManager: RequestManager
    /**
     * True while a startVerify call is outstanding; it is changed only through setVerifying.
     */
    private var verifying = false

    // ========== 子类需要实现或覆盖的属性 ==========

    /** 主按钮文案（一键登录 / 一键绑定） */
    protected abstract val primaryButtonText: String

    /** 描述文案 */
    protected abstract val descriptionText: String

    /** 协议前缀文案（登录 / 绑定） */
    protected abstract val protocolPrefix: String

    /** 协议文案末尾的操作名称（"登录" / "绑定"） */
    protected abstract val actionName: String

    /** 认证页标题（一键登录 / 一键绑定） */
    protected abstract val titleText: String

    /** 启动认证流程 */
    protected abstract fun startVerify(
        onSuccess: (String, String, String) -> Unit,
        onFailed: (Int, String) -> Unit
    )

    /**
     * 认证结束后的结果回调
     * @param result 认证结果
     */
    protected abstract fun onResult(result: FlyVerifyResult)

    // ========== 生命周期 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlyVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        glideRequestManager = Glide.with(this)

        // Reads the subclass's abstract getters here, so their values must be available by the
        // time super.onCreate runs.
        populateTexts()
        setupClickListeners()
        loadIntentExtras()
        // Runs last so the themed drawables replace whatever background and button drawable the
        // layout inflated.
        applyCustomStyle()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is reported to the subclass as Cancelled instead of finishing silently.
        finishWithResult(FlyVerifyResult.Cancelled)
    }

    // ========== 初始化 ==========

    private fun populateTexts() {
        binding.titleText.text = titleText
        binding.descriptionText.text = descriptionText
        binding.primaryButton.text = primaryButtonText
    }

    private fun loadIntentExtras() {
        // Missing extras become empty strings; an empty operator URL later makes that link's click
        // do nothing in openUrl.
        val phone = intent.getStringExtra("extra_security_phone") ?: ""
        val slogan = intent.getStringExtra("extra_operator_slogan") ?: ""
        val operatorName =
            intent.getStringExtra("extra_privacy_name") ?: "《运营商隐私条款》"
        val operatorUrl = intent.getStringExtra("extra_privacy_url") ?: ""

        binding.phoneNumberText.text = phone
        binding.operatorSloganText.text = slogan

        loadAppLogo()
        setupProtocolText(operatorName, operatorUrl)
    }

    private fun setupClickListeners() {
        // The button starts enabled; setVerifying disables it while a request is pending.
        binding.primaryButton.isEnabled = true
        binding.primaryButton.setOnClickListener {
            // Taps during a pending verification are ignored.
            if (verifying) return@setOnClickListener
            startVerification()
        }
        binding.switchMethodText.setOnClickListener {
            finishWithResult(FlyVerifyResult.OtherAuthClicked)
        }
    }

    // ========== 协议文案处理 ==========

    private fun setupProtocolText(operatorName: String, operatorUrl: String) {
        val userAgreementUrl = ServiceUrls.getServicesAgreementUrl()
        val privacyPolicyUrl = DeviceHelper.getPrivacyPolicyUrl(this)

        // 为运营商协议链接添加 hidetop 参数
        val operatorUrlWithHidetop = if (operatorUrl.isNotEmpty()) {
            // A URL with no query gets "?hidetop=true" appended; one already holding "?a=1" gets
            // "&hidetop=true".
            val separator = if (operatorUrl.contains("?")) "&" else "?"
            "$operatorUrl${separator}hidetop=true"
        } else {
            // An empty URL stays empty, so no parameter is added to nothing.
            operatorUrl
        }

        val andText = getString(StringResources.fly_verify_protocol_and)
        val userAgreementText = getString(StringResources.fly_verify_user_agreement)
        val privacyPolicyText = getString(StringResources.fly_verify_privacy_policy)
        val suffixText = getString(StringResources.fly_verify_protocol_suffix)
        // The spans below are placed by searching this composed string for each link text.
        val fullText =
            protocolPrefix + operatorName + andText + userAgreementText + "、" + privacyPolicyText +
                    suffixText + actionName

        val spannable = SpannableString(fullText)
        addClickableSpan(spannable, fullText, operatorName, operatorUrlWithHidetop)
        addClickableSpan(spannable, fullText, userAgreementText, userAgreementUrl!!)
        addClickableSpan(spannable, fullText, privacyPolicyText, privacyPolicyUrl!!)

        binding.protocolText.text = spannable
        // Without a LinkMovementMethod the ClickableSpans would not receive taps.
        binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
        // Hides the tap highlight that LinkMovementMethod would otherwise paint behind the link.
        binding.protocolText.highlightColor = Color.TRANSPARENT
    }

    private fun addClickableSpan(
        spannable: SpannableString,
        fullText: String,
        linkText: String,
        url: String
    ) {
        // Only the first occurrence gets the span; text that is not found gets none. For example,
        // a match at 4 with length 6 gives the range 4 to 10, end exclusive.
        val start = fullText.indexOf(linkText)
        if (start == -1) return
        val end = start + linkText.length

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(url, linkText)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links follow the service theme color in custom style and the link color resource
                // otherwise.
                ds.color = if (isCustomStyle()) {
                    resolvePrimaryColor()
                } else {
                    ResourcesCompat.getColor(
                        resources,
                        ColorResources.fly_verify_link,
                        theme
                    )
                }
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // ========== 自定义样式适配 ==========

    private fun applyCustomStyle() {
        // With the default theme color, the layout's own drawables are kept.
        if (!isCustomStyle()) return
        applyButtonBackground()
        applyCheckboxDrawable()
    }

    private fun applyButtonBackground() {
        val cornerRadius =
            resources.getDimension(DimenResources.fly_verify_button_corner_radius)
        val primary = resolvePrimaryColor()

        val normal = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(primary)
            this.cornerRadius = cornerRadius
        }
        val disabled = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ResourcesCompat.getColor(resources, ColorResources.fly_verify_disabled, theme))
            this.cornerRadius = cornerRadius
        }
        // StateListDrawable uses the first state set that matches, so the disabled entry must
        // precede the empty catch-all.
        val stateList = StateListDrawable().apply {
            // A negated attribute matches when the view is not enabled.
            addState(intArrayOf(-android.R.attr.state_enabled), disabled)
            addState(intArrayOf(), normal)
        }
        binding.primaryButton.background = stateList
    }

    private fun applyCheckboxDrawable() {
        val checkmark = ResourcesCompat.getDrawable(
            resources,
            DrawableResources.fly_verify_checkbox_checkmark,
            theme
        ) ?: return
        val unchecked = ResourcesCompat.getDrawable(
            resources,
            DrawableResources.fly_verify_checkbox_unchecked,
            theme
        ) ?: return

        val displayMetrics = resources.displayMetrics
        // Converts 18dp to pixels; at density 3.0 this gives 54px.
        val size = (18 * displayMetrics.density).toInt()
        val circleDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(resolvePrimaryColor())
            setSize(size, size)
        }
        // The themed circle is drawn first and the checkmark on top of it.
        val checkedLayer = LayerDrawable(arrayOf(circleDrawable, checkmark))

        val stateList = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), checkedLayer)
            addState(intArrayOf(), unchecked)
        }
        binding.protocolCheckbox.buttonDrawable = stateList
    }

    // ========== 公共行为 ==========

    private fun startVerification() {
        // An unticked checkbox only shows a toast; the busy state is not entered.
        if (!binding.protocolCheckbox.isChecked) {
            showToast("请勾选协议")
            return
        }
        // The flag is set before startVerify so a second tap cannot start another request.
        setVerifying(true)
        startVerify(
            onSuccess = { token, operator, loginToken ->
                runOnUiThread {
                    setVerifying(false)
                    finishWithResult(FlyVerifyResult.Success(token, operator, loginToken))
                }
            },
            onFailed = { code, message ->
                runOnUiThread {
                    setVerifying(false)
                    handleLoginFailed(code, message)
                }
            }
        )
    }

    private fun handleLoginFailed(code: Int, msg: String) {
        logging.Logger.log(TAG, "一键登录失败: code=$code, message=$msg")
        // A failure ends the screen with Failed instead of leaving the user on it to retry.
        showToast("一键登录失败（$code）")
        finishWithResult(FlyVerifyResult.Failed(code, msg))
    }

    protected fun finishWithResult(result: FlyVerifyResult) {
        // Once finish() has run, isFinishing is true, so later calls do not report a second
        // result.
        if (isFinishing) return
        // onResult is called before finish so the subclass sees the result while the activity
        // still exists.
        onResult(result)
        finish()
    }

    /**
     * Custom styling is on whenever the service color is anything other than DEFAULT_THEME_COLOR.
     */
    private fun isCustomStyle(): Boolean =
        resolvePrimaryColor() != FlyVerifyService.DEFAULT_THEME_COLOR

    private fun resolvePrimaryColor(): Int = FlyVerifyService.getThemeColor()

    private fun loadAppLogo() {
        try {
            // If the icon lookup throws, the catch below loads the placeholder with the same
            // rounded corners.
            val appIcon = packageManager.getApplicationIcon(packageName)
            glideRequestManager
                .load(appIcon)
                .placeholder(DrawableResources.fly_verify_logo_placeholder)
                .error(DrawableResources.fly_verify_logo_error)
                .dontAnimate()
                .transform(
                    RoundedCorners(
                        resources.getDimensionPixelSize(DimenResources.fly_verify_logo_corner_radius)
                    )
                )
                .into(binding.logoImage)
        } catch (e: Exception) {
            glideRequestManager
                .load(DrawableResources.fly_verify_logo_placeholder)
                .dontAnimate()
                .transform(
                    RoundedCorners(
                        resources.getDimensionPixelSize(DimenResources.fly_verify_logo_corner_radius)
                    )
                )
                .into(binding.logoImage)
        }
    }

    private fun openUrl(url: String, title: String) {
        // Empty URLs, such as a missing operator link, are ignored.
        if (url.isEmpty()) return
        try {
            val webIntent = WebIntentBuilder(this)
                .url(url)
                .webViewListener(FlyVerifyWebViewListener::class.java)
                .build()
            startActivity(webIntent)
        } catch (_: Exception) {
            try {
                // If the in-app web page cannot be built or started, the URL is handed to any app
                // that can view it; failing that, a toast is shown.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: Exception) {
                showToast("无法打开链接")
            }
        }
    }

    private fun setVerifying(verifying: Boolean) {
        // The parameter shadows the field, hence the this qualifier.
        this.verifying = verifying
        binding.primaryButton.isEnabled = !verifying
        binding.primaryButton.text =
            if (verifying) getString(StringResources.fly_verify_button_verifying) else primaryButtonText
    }

    private companion object {
        const val TAG = "FlyVerify"
    }
}
