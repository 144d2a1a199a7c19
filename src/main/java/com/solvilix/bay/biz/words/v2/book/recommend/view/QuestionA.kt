/*
 * Shows one single-choice question card. init inflates the layout and binds the title, description
 * and answer container. setData then fills in the texts and rebuilds one TextView per answer.
 * Tapping an answer clears selection on every child, selects the tapped one and reports the
 * question and answer ids to the listener. The listener is read at click time, so it may be set
 * before or after setData. performYesClick replays a tap on the answer titled "有".
 */
package com.solvilix.bay.biz.words.v2.book.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import app.ui.text.FontHelper

class QuestionA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var tvQuestionTitle: TextView
    private lateinit var tvQuestionDesc: TextView
    private lateinit var answerContainer: ViewGroup

    private var listener: AnswerClickListener? = null
    private var yesAnswerView: TextView? = null

    /**
     * Inflating with attachToRoot true must come first. bindViews can only find children already
     * added to this view, and applyTypefaces needs the bound fields.
     */
    init {
        LayoutInflater.from(context).inflate(BookLayoutIds.biz_words_book_view_reco_question_a_v2, this, true)
        // 绑定
        bindViews()
        applyTypefaces()
    }

    // 绑定控件
    private fun bindViews() {
        tvQuestionTitle = findViewById(WordBookViewIds.tv_question_title)
        tvQuestionDesc = findViewById(WordBookViewIds.tv_question_desc)
        answerContainer = findViewById(WordBookViewIds.answer_container)
    }

    // 字族
    private fun applyTypefaces() {
        tvQuestionTitle.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD)
        tvQuestionDesc.typeface = FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR)
    }

    // =========================
    // 问题数据
    // =========================
    data class ViewModel(
        val id: String,
        val questionTitle: String,
        val questionDesc: String,
        val answerList: List<Answer>
    )

    // 选项数据
    data class Answer(
        val id: String,
        val answerTitle: String
    )

    interface AnswerClickListener {
        fun onAnswerClicked(questionId: String, answerId: String)
    }

    // =========================
    // 设置数据
    // =========================
    fun setData(data: ViewModel) {
        tvQuestionTitle.text = data.questionTitle
        tvQuestionDesc.text = data.questionDesc

        answerContainer.removeAllViews()
        yesAnswerView = null

        data.answerList.forEach { info ->
            val v = createAnswerView(data.id, info, answerContainer)
            answerContainer.addView(v)
        }
    }

    private fun createAnswerView(
        questionId:String,
        answerData: Answer,
        container: ViewGroup
    ): View {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so the view gets the container's layout params but is added only
        // once, by setData. The cast requires the layout's root to be a TextView, or it throws
        // ClassCastException.
        val itemView = inflater.inflate(BookLayoutIds.biz_words_book_view_reco_question_a_answer_v2, container, false) as TextView

        itemView.text = answerData.answerTitle

        itemView.setOnClickListener {
            // 取消所有选中
            for (i in 0 until answerContainer.childCount) {
                answerContainer.getChildAt(i).isSelected = false
            }

            // 选中当前
            it.isSelected = true
            // 回调
            listener?.onAnswerClicked(questionId, answerData.id)
        }

        // 记录“有”按钮
        if (answerData.answerTitle == "有") {
            // This matches the exact title text. With several answers titled "有", the last one
            // created wins. setData resets this field before rebuilding the answers.
            yesAnswerView = itemView
        }

        return itemView
    }

    fun performYesClick() {
        // callOnClick runs the same click listener, so selection and callback happen as for a real
        // tap. Nothing happens when the current answers have no "有" item.
        yesAnswerView?.callOnClick()
    }

    fun setOnAnswerClickedListener(listener: AnswerClickListener) {
        this.listener = listener
    }
}
