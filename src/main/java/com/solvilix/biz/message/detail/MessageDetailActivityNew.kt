/*
 * Shows one message's title, formatted creation time and HTML body, all passed as string extras
 * that createIntent puts in. The body is turned into styled text by HtmlContentRenderer, and its
 * links only respond to taps because onCreate also installs a movement method.
 */
package com.solvilix.biz.message.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.message.common.utils.MessageTimeUtil
import solvilix.biz.res.ColorRes2
import solvilix.biz.res.IdRes2
import solvilix.biz.res.LayoutRes2

class MessageDetailActivityNew : BizActivity() {

    companion object {
        /**
         * The three extra keys are the same literals that onCreate reads back, so changing one in
         * only one place leaves that field empty.
         */
        fun createIntent(
            context: Context,
            title: String,
            contentHtml: String,
            messageCreatedAt: String,
        ): Intent {
            return Intent(context, MessageDetailActivityNew::class.java).apply {
                putExtra("EXTRA_TITLE", title)
                putExtra("EXTRA_CONTENT_HTML", contentHtml)
                putExtra("EXTRA_MESSAGE_CREATED_AT", messageCreatedAt)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.biz_message_activity_message_detail_new)

        // orEmpty makes a missing intent or extra fall back to an empty string instead of null.
        val title = intent?.getStringExtra("EXTRA_TITLE").orEmpty()
        val contentHtml = intent?.getStringExtra("EXTRA_CONTENT_HTML").orEmpty()
        val messageCreatedAt = intent?.getStringExtra("EXTRA_MESSAGE_CREATED_AT").orEmpty()

        val tvTitle = findViewById<TextView>(IdRes2.tv_message_detail_new_title)
        val tvTime = findViewById<TextView>(IdRes2.tv_message_detail_new_time)
        val tvContent = findViewById<TextView>(IdRes2.tv_message_detail_new_content)

        tvTitle.text = title
        tvTime.text = MessageTimeUtil.formatTime(messageCreatedAt)
        // The activity is passed in so each LinkSpan can hand its URL to UrlHandlerRegistry with
        // this activity when tapped.
        tvContent.text = HtmlContentRenderer.render(this, contentHtml)
        // Without LinkMovementMethod, the TextView does not send touches to ClickableSpan, so the
        // rendered links would never fire.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // LinkSpan.updateDrawState paints with ds.linkColor, which takes this color, and turns the
        // underline off.
        tvContent.setLinkTextColor(ContextCompat.getColor(this, ColorRes2.biz_message_28bea0_165e50))
    }
}
