/*
 * Answers whether a package is installed by asking the PackageManager for it. It builds the "read
 * and agree" line from two ClickableSpans, each opening its URL in the app's web screen. It also
 * wires a clear icon into an EditText: a text watcher shows or hides the icon, and a touch
 * listener clears the text when the icon is tapped.
 */
package com.solvilix.biz.account.user.misc

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.init.ServiceUrls
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import device.DeviceHelper

/**
 * Helpers of the sign-in screens' views: which sign-in apps are installed, the agreement links and the
 * inputs' clear icon.
 */
object ViewUtils {

    @JvmStatic
    fun isWechatInstalled(context: Context) = isInstalled(context, "com.tencent.mm")

    @JvmStatic
    fun isQqInstalled(context: Context) = isInstalled(context, "com.tencent.mobileqq")

    @JvmStatic
    fun isTimInstalled(context: Context) = isInstalled(context, "com.tencent.tim")

    /**
     * getPackageInfo throws NameNotFoundException for a package it can't find, which is turned
     * into false.
     */
    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * "I have read and agree to the agreement and the privacy policy", each name opening its page; the names in
     * [linkColor] when it is a colour.
     */
    @JvmStatic
    fun setProtocolText(context: Context, textView: TextView, linkColor: Int) {
        setupProtocolText(context, textView, null)
        // 0 and -1 both mean "no colour" here; -1 is also opaque white, so white links can't be
        // chosen this way.
        if (linkColor != 0 && linkColor != -1) {
            textView.setLinkTextColor(linkColor)
        }
    }

    /** As setProtocolText, after the given lead-in text when there is one. */
    @JvmStatic
    fun setupProtocolText(context: Context, textView: TextView, protocol: String?) {
        val text = SpannableStringBuilder(protocol ?: "我已阅读并同意")
        appendLink(context, text, "《用户协议》", ServiceUrls.getServicesAgreementUrl())
        text.append("和")
        appendLink(context, text, "《隐私政策》", DeviceHelper.getPrivacyPolicyUrl(context))
        textView.text = text
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // links don't respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun appendLink(context: Context, text: SpannableStringBuilder, name: String, url: String) {
        // The span runs from the old length to the new one, covering exactly the appended name.
        val start = text.length
        text.append(name)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(WebIntentBuilder(context).setUrl(url)
                    .setListener(DefaultWebViewListener::class.java).build())
            }

            override fun updateDrawState(ds: TextPaint) {
                // super is not called, so the link gets the TextView's link colour but no
                // underline.
                ds.color = ds.linkColor
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Shows [icon] at the end of the input while it has text; a tap on it clears the text. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setClearIcon(editText: EditText, icon: Drawable?) {
        icon ?: return
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its own size once.
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        fun update() {
            val end = if (editText.text.isNullOrEmpty()) null else icon
            editText.setCompoundDrawables(null, null, end, null)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = update()
        })
        editText.setOnTouchListener { v, event ->
            val shown = editText.compoundDrawables[2] != null
            if (shown && event.action == MotionEvent.ACTION_UP &&
                event.x >= v.width - v.paddingRight - icon.bounds.width()) {
                editText.setText("")
                // Returning true consumes the tap on the icon; false lets the EditText handle the
                // touch normally.
                true
            } else {
                false
            }
        }
        // The watcher only fires on changes, so this call sets the icon for text already in the
        // field.
        update()
    }
}
