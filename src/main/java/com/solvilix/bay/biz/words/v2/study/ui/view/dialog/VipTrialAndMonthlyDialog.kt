/*
 * Bottom dialog offering a VIP trial and a monthly plan. During construction it loads a banner
 * image, builds agreement text with two tappable links, and wires up an intro link and a purchase
 * button. The purchase path posts a pay-agreement request and rewrites the returned agreement URL
 * into a payment-app deep link, which it opens with a VIEW intent; on failure it shows a toast.
 * While attached to a window it listens on EventBus, so a DismissEvent closes it.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solvilix.bay.biz.words.v2.base.speed.pay.PayAgreementApi
import com.solvilix.bay.biz.words.v2.base.speed.pay.PayAgreementManager
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import ui.dialog.BottomDialog
import bus.EventBus
import events.DismissDoneEvent
import events.DismissEvent
import app.extensions.subscribeWithCallbacks
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import app.res.WgColorRes
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

/**
 * 会员试用和包月弹窗
 */
class VipTrialAndMonthlyDialog(context: Context, themeId: Int) : BottomDialog(context, themeId) {

    /**
     * Lazy, so the Glide request manager is created only when the image first loads.
     */
    private val requestManager by lazy { Glide.with(context) }
    private val requestOptions by lazy {
        RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565)
    }

    /**
     * This init block runs before the lateinit view fields declared below are assigned; lateinit
     * fields have no initializer, so initViews can fill them here.
     */
    init {
        setNightCoverVisible(false)
        initViews()
    }

    private lateinit var contentView: ImageView
    private lateinit var trialMonthlyView: TextView
    private lateinit var introduceView: View
    private lateinit var tipView: TextView

    private fun initViews() {
        contentView = findViewById(ViewIds.iv_content)
        trialMonthlyView = findViewById(ViewIds.tv_trial_monthly)
        introduceView = findViewById(ViewIds.view_introduce)
        tipView = findViewById(ViewIds.tv_tip)
        loadContentImage()
        setupTipText()

        // Each tap starts a new order request, and nothing here blocks repeated taps.
        trialMonthlyView.setOnClickListener { createMonthlyOrder() }
        introduceView.setOnClickListener {
            context.startActivity(WebIntentBuilder(context)
                    .url("https://web.example/words/app/vip?utm_term=viptrial_3days&utm_campaign=wordsapp_wordsvip&utm_medium=VipTrial&_channel_track_key=gpTTtXtM&utm_source=MainStudyProgress&utm_content=wordsvip")
                    .webViewListener(DefaultWebViewListener::class.java)
                    .build())
        }
    }

    private fun createMonthlyOrder() {
        val request = PayAgreementApi.PayAgreementOuterBody(
                PayAgreementApi.PayAgreementInnerBody("com.example.sentence://monthly_pay_return"),
                "ALIPAY", "bclhtz", "zzuna"
        )
        PayAgreementManager.getInstance(context)
                .postUserAgreement(request)
                .subscribeWithCallbacks(context, {
                    // If toAlipayUrl returns null because the URL is malformed, nothing is
                    // launched and no message is shown.
                    toAlipayUrl(it.agreementUrl)?.let { url ->
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(url)
                        context.startActivity(intent)
                    }
                }, {
                    // The failure callback only shows a short toast and leaves the dialog open.
                    Toast.makeText(context, "签约失败，稍后重试", Toast.LENGTH_SHORT).show()
                }) { true }
    }

    private fun toAlipayUrl(originUrl: String): String? {
        try {
            val originUrl = URL(originUrl)
            // Only the query part is kept, and it is encoded as a whole; for example, a=1&b=2
            // becomes a%3D1%26b%3D2 inside sign_params. The scheme, host and path of the agreement
            // URL are dropped.
            val query = URLEncoder.encode(originUrl.query, "utf-8")
            return "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=${query}"
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return null
    }

    private fun loadContentImage() {
        // Night mode only changes the placeholder drawable; the request options are the same in
        // both branches.
        if (ThemeUtils.isNightMode()) {
            GlideHelper.load(requestManager.applyDefaultRequestOptions(requestOptions))
                    .placeholder(StudyDrawableIds.biz_words_study_vip_trial_monthly_dark)
                    .into(contentView)
                    .commit()
        } else {
            GlideHelper.load(requestManager.applyDefaultRequestOptions(requestOptions))
                    .placeholder(StudyDrawableIds.biz_words_study_vip_trial_monthly)
                    .into(contentView)
                    .commit()
        }
    }

    /**
     * 支持链接可以点击的点击协议文字提示
     */
    private fun setupTipText() {
        val tip = "开通表示同意《海螺单词会员服务协议》及《自动续订服务协议》"
        val spannableString = SpannableString(tip)
        val clickableColor = ContextCompat.getColor(context, WgColorRes.biz_wg_color_28bea0)
        val memberServiceClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(WebIntentBuilder(context)
                        .url("https://web.example/words/app/vip/intro?bay_is_oinwv=true")
                        .webViewListener(DefaultWebViewListener::class.java)
                        .build())
            }

            // Keeps the default link drawing but swaps in the accent color and removes the
            // underline; the second span below does the same.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.run {
                    color = clickableColor
                    isUnderlineText = false
                }
            }
        }
        val autoRenewClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(WebIntentBuilder(context)
                        .url("https://web.example/op/articles/bazpjp?bay_is_oinwv=true&solvilix_immersive_mode=true")
                        .webViewListener(DefaultWebViewListener::class.java)
                        .build())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.run {
                    color = clickableColor
                    isUnderlineText = false
                }
            }
        }
        // Offsets index into the 29-character tip: 6 until 18 covers the first 《…》 title with both
        // brackets, and 19 until 29 covers the second, leaving 及 at index 18 plain. Any edit to
        // the text means these offsets must be recounted.
        spannableString.setSpan(memberServiceClickSpan, 6, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(autoRenewClickSpan, 19, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tipView.text = spannableString
        // Without LinkMovementMethod, taps would not reach the ClickableSpan onClick handlers.
        tipView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with window attach and detach, so events reach the dialog only
        // while it is attached.
        EventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
    }

    fun onEventMainThread(event: DismissEvent) {
        // DismissDoneEvent is posted before dismiss() runs, so subscribers get it while the dialog
        // is still showing.
        EventBus.post(DismissDoneEvent())
        dismiss()
    }
}
