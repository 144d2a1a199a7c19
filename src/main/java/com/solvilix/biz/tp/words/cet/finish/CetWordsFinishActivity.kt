/*
 * Shows the screen that appears after a CET word plan. It reads a plan id and a JSON WordBrief
 * from the launch Intent, fills three styled labels and logs a show event. The review button logs
 * a click and opens CetWordsReviewActivity for the same plan, while the skip label only closes
 * this screen.
 */
package com.solvilix.biz.tp.words.cet.finish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import com.solvilix.base.http.Model
import com.solvilix.biz.base.ktx.SpanFactory
import com.solvilix.biz.base.ktx.TextStyles
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.tp.words.cet.review.CetWordsReviewActivity
import com.solvilix.biz.tp.words.common.api.cet.model.WordBrief

import statusbar.StatusBarHelper
import com.solvilix.kaoyan.R
import tracking.CetWordsTracker

class CetWordsFinishActivity : BizActivity() {

    companion object {
        /**
         * Serializes the brief with Model.toJson so it travels as a String extra; onCreate parses
         * it back with Model.fromJson under the same key.
         */
        fun createIntent(context: Context, planId: String, wordsBrief: WordBrief): Intent {
            return Intent(context, CetWordsFinishActivity::class.java)
                .putExtra("key_data_plan_id", planId)
                .putExtra("key_data_words_brief", Model.toJson(wordsBrief))
        }
    }

    /**
     * Kept as a field because onReviewClick needs it after onCreate; it stays empty until then, or
     * when the extra is absent.
     */
    private var planId = ""

    override fun findToolbarById(): Toolbar {
        return findViewById(R.id.toolbar_transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_tp_words_activity_cet_words_finish)
        // Returning here leaves the layout blank, with no listeners bound and no show event
        // logged.
        if (intent == null) {
            return
        }
        title = ""

        planId = requireNotNull(intent).getStringExtra("key_data_plan_id").orEmpty()
        val wordsBrief = Model.fromJson(requireNotNull(intent).getStringExtra("key_data_words_brief"), WordBrief::class.java)

        softBar.hide()
        setupViews()
        bindClickListeners()
        showWordsSummary(wordsBrief)

        CetWordsTracker.trackFinishShow(planId)
    }

    private fun bindClickListeners() {
        // Both handlers are named methods passed by reference, and both ignore the clicked View.
        findViewById<Button>(R.id.words_finish_btn_words_review).setOnClickListener(::onReviewClick)
        findViewById<TextView>(R.id.words_finish_tv_not_review).setOnClickListener(::onSkipClick)
    }

    private fun onReviewClick(v: View) {
        CetWordsTracker.trackReviewClick(planId)
        startActivity(CetWordsReviewActivity.createIntent(this, planId))
    }

    private fun onSkipClick(v: View) {
        finish()
    }

    private fun setupViews() {
        StatusBarHelper.adjustToolbar(this, findViewById(R.id.toolbar_transparent))
        findViewById<TextView>(R.id.words_finish_tv_review_label).let { TextStyles.applyTypeface(it) }
        findViewById<TextView>(R.id.words_finish_btn_words_review).let { TextStyles.applyTypeface(it) }
    }

    private fun showWordsSummary(wordsBrief: WordBrief) {
        // For example, a glossaryCount of 12 gives 你昨天从「能力训练」添加了12个生词, where the underlined
        // number-typeface span covers 12个生词 and the prefix uses the text typeface.
        findViewById<TextView>(R.id.words_finish_tv_words_num_hint).text = buildSpannedString {
            inSpans(SpanFactory.textTypefaceSpan(this@CetWordsFinishActivity)) {
                append("你昨天从「能力训练」添加了")
            }
            inSpans(UnderlineSpan(), SpanFactory.numberTypefaceSpan(this@CetWordsFinishActivity)) {
                append("${wordsBrief.glossaryCount}个生词")
            }
        }
        // completedPercent is appended as it is, followed by a percent sign: 85 shows as 85%, but
        // 0.85 would show as 0.85%.
        findViewById<TextView>(R.id.words_finish_tv_words_finish_percent).text = buildSpannedString {
            inSpans(SpanFactory.numberTypefaceSpan(this@CetWordsFinishActivity)) {
                append("${wordsBrief.completedPercent}%")
            }
            inSpans(SpanFactory.textTypefaceSpan(this@CetWordsFinishActivity)) {
                append("的小伙伴完成了复习")
            }
        }
        // Gives the skip label, the view bound to onSkipClick, the text typeface and an underline.
        findViewById<TextView>(R.id.words_finish_tv_not_review).text = buildSpannedString {
            inSpans(SpanFactory.textTypefaceSpan(this@CetWordsFinishActivity), UnderlineSpan()) {
                append("暂不复习")
            }
        }
    }
}
