/*
 * Frame layout that shows a countdown message fetched from PgModeRepository and calls openMelbeMex
 * with "from_pg_mode" when the learn-data area is tapped. The fetch is bound to the host's
 * lifecycle, so the context must be a WgActivity or the cast fails. The text between the first
 * <sp> and </sp> markers is drawn with BebasNeueSpan.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.style.BebasNeueSpan
import com.solvilix.bay.biz.words.databinding.BizWordsViewPgModeCheckinBinding
import com.solvilix.bay.biz.words.speed.main.home.pgmode.api.PgModeRepository
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import melbemex.openMelbeMex

class PgModeCheckInView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflates the layout and attaches it to this view on first access, which happens in init.
     */
    private val mBinding by lazy {
        BizWordsViewPgModeCheckinBinding.inflate(LayoutInflater.from(context),
            this, true)
    }

    init {
        mBinding.layoutLearnData.setOnClickListener {
            context.openMelbeMex("from_pg_mode", false)
        }
        refresh()
    }

    /**
     * Each call starts a new subscription and updates the text when the message arrives.
     */
    fun refresh() {
        PgModeRepository.getInstance(context)
            .fetchPgCountDownMsg()
            .bindLifecycle(context as WgActivity)
            .subscribeWithCallbacks(context, {
                setCountDown(it.msg)
            })
    }

    private fun setCountDown(text: String) {
        // Empty text, or text that lacks either marker, is shown unchanged.
        if (TextUtils.isEmpty(text) || !text.contains("<sp>") || !text.contains("</sp>")) {
            mBinding.tvCountDown.text = text
            return
        }
        // Only the first pair of markers counts; for example, "剩<sp>12</sp>天" gives start 1 and
        // end 7, so "12" is styled between "剩" and "天".
        val start = text.indexOf("<sp>")
        val end = text.indexOf("</sp>")
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(text.substring(0, start))
        spannableBuilder.append(
            text.substring(start + "<sp>".length, end),
            BebasNeueSpan(context),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBuilder.append(text.substring(end + "</sp>".length))
        mBinding.tvCountDown.text = spannableBuilder
        mBinding.tvCountDown.setPadding(0,0,0,0)
    }
}
