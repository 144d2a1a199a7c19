package com.solvilix.biz.exam.plan.paper.listen.list.components.paperlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solvilix.biz.exam.plan.R

/**
 * 听力真题试卷列表：每套试卷一行（标题，需要时带提示），点一行把它的试卷 id 和标题交给点击监听。
 */
class PaperListComponent(
    private val context: Context,
    private val rootView: LinearLayout,
    scopeBlock: PaperListComponent.() -> Unit
) {

    private var onPaperClick: ((String, String) -> Unit)? = null

    init {
        scopeBlock()
    }

    fun setOnPaperClick(listener: (paperId: String, title: String) -> Unit) {
        onPaperClick = listener
    }

    fun render(papers: List<VModelPaperItem>) {
        rootView.removeAllViews()
        papers.forEach { paper ->
            val row = LayoutInflater.from(context).inflate(R.layout.biz_exam_plan_item_listen_paper, rootView, false)
            row.findViewById<TextView>(R.id.tv_paper_title).text = paper.paperTitleLabel
            row.findViewById<View>(R.id.tv_paper_hint).visibility = if (paper.paperHintVisible) View.VISIBLE else View.GONE
            row.setOnClickListener { onPaperClick?.invoke(paper.paperId, paper.paperTitleLabel) }
            rootView.addView(row)
        }
    }
}
