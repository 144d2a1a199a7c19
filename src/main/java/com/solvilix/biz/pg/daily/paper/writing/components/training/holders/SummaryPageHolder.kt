/*
 * Inflates the summary page once and sets its three button listeners in init. They read mListener
 * at click time, so setListeners may be called later. bindData replaces the rows with one inflated
 * item per summary entry. It then shows either the submit button or the retry and finish pair,
 * depending on whether this is the last summary and whether the page is in summary mode.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solvilix.biz.base.ktx.setVisible
import com.solvilix.biz.base.markdown.MarkdownView
import com.solvilix.biz.pg.daily.paper.R
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.SummaryNode

/**
 * The round's summary: each sentence with its right or wrong label, the Chinese and the filled-in
 * English (its words can be looked up). With wrong answers left the user practises them again
 * (finished: false) or, on the first summary, finishes anyway (finished: true); with none left the
 * exercise is submitted.
 */
class SummaryPageHolder(parent: ViewGroup) {

    class ListenerBuilder {
        internal var wordClick: ((View, String) -> Unit)? = null
        internal var finishChanged: ((Boolean) -> Unit)? = null
        internal var submit: (() -> Unit)? = null

        fun onWordClick(action: (View, String) -> Unit) {
            wordClick = action
        }

        fun onFinishChanged(action: (Boolean) -> Unit) {
            finishChanged = action
        }

        fun onSubmit(action: () -> Unit) {
            submit = action
        }
    }

    val rootView: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.biz_pg_daily_paper_page_summary, parent, false)
    var mListener = ListenerBuilder()
    private val itemsLl: LinearLayout = rootView.findViewById(R.id.summary_page_ll_items)
    private val retryBtn: Button = rootView.findViewById(R.id.summary_page_btn_retry)
    private val finishBtn: Button = rootView.findViewById(R.id.summary_page_btn_finish)
    private val submitBtn: Button = rootView.findViewById(R.id.summary_page_btn_submit)

    init {
        // Retry and finish report through the same onFinishChanged callback: retry with false,
        // finish with true.
        retryBtn.setOnClickListener { mListener.finishChanged?.invoke(false) }
        finishBtn.setOnClickListener { mListener.finishChanged?.invoke(true) }
        submitBtn.setOnClickListener { mListener.submit?.invoke() }
    }

    fun setListeners(init: ListenerBuilder.() -> Unit) {
        mListener.init()
    }

    fun bindData(node: SummaryNode, isLastOne: Boolean, summaryMode: Boolean) {
        itemsLl.removeAllViews()
        val inflater = LayoutInflater.from(rootView.context)
        // Rows are rebuilt from scratch on each bind, so binding twice does not duplicate them.
        node.summaryList.forEach { content ->
            val item = inflater.inflate(R.layout.biz_pg_daily_paper_item_summary, itemsLl, false)
            item.findViewById<ImageView>(R.id.summary_item_iv_label).setImageDrawable(content.labelDrawable)
            // For screen readers, the label is described as right or wrong from isRight,
            // separately from the drawable it shows.
            item.findViewById<ImageView>(R.id.summary_item_iv_label).contentDescription = rootView.context
                .getString(if (content.isRight) R.string.biz_pg_daily_paper_right else R.string.biz_pg_daily_paper_wrong)
            item.findViewById<TextView>(R.id.summary_item_tv_cn).text = content.sentenceCn
            item.findViewById<MarkdownView>(R.id.summary_item_md_en).run {
                setMarkdown(content.sentenceEn)
                // Word taps in each row read mListener at tap time, the same way the buttons do.
                setOnWordClickListener { view, word -> mListener.wordClick?.invoke(view, word) }
            }
            itemsLl.addView(item)
        }
        // When isLastOne is true, submit shows alone. Otherwise retry shows, and finish shows too
        // unless in summary mode; for example, not last with summaryMode true shows retry only.
        submitBtn.setVisible(isLastOne)
        retryBtn.setVisible(!isLastOne)
        finishBtn.setVisible(!isLastOne && !summaryMode)
    }
}
