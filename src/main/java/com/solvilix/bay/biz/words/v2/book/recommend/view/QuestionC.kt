/*
 * Shows one question with a title, a description and a list of tappable answer rows, with at most
 * one row marked selected at a time. setData fills the texts and inflates one row per Answer into
 * the answer container, wiring each row's click to onAnswerClicked. A click first resets every row
 * to the unselected state and icon, then marks the tapped row, loads its selected icon and reports
 * the question and answer ids to the listener. The row order in the container must match the
 * answer list, because the reset step looks up each row's answer by index.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.extensions.getColorValue
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.biz.common.glide.GlideHelper
import words.widget.res.WordsWidgetColors

class QuestionC @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var tvQuestionTitle: TextView
    private lateinit var tvQuestionDesc: TextView
    private lateinit var answerContainer: ViewGroup
    /**
     * Null until setOnAnswerClickedListener is called; without a listener, clicks still update the
     * rows.
     */
    private var listener: AnswerClickListener? = null

    /**
     * Inflating and binding here sets the lateinit fields before setData or a click can read them.
     */
    init {
        LayoutInflater.from(context).inflate(
                BookLayoutIds.biz_words_book_view_reco_question_c_v2,
                this,
                true
        )
        bindViews()
    }

    /**
     * The row is inflated with attachToRoot false, so parent only supplies layout params and
     * setData adds the row itself. Every row starts with its unselected icon.
     */
    private fun createAnswerView(questionId: String, answer: Answer, dataList: List<Answer>, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(
                BookLayoutIds.biz_words_book_view_reco_question_c_answer_v2,
                parent,
                false
        )
        val title = view.findViewById<TextView>(WordBookViewIds.iv_title)
        val desc = view.findViewById<TextView>(WordBookViewIds.tv_desc)
        val iconView = view.findViewById<ImageView>(WordBookViewIds.iv_icon)

        title.text = answer.title
        desc.text = answer.description

        GlideHelper.from(Glide.with(context))
                .load(answer.iconUrlUnselected)
                .into(iconView)
                .start()

        // The whole answer list is passed so the handler can reload each row's unselected icon by
        // index.
        view.setOnClickListener {
            onAnswerClicked(dataList, title, desc, answer, iconView, questionId, it)
        }

        return view
    }

    private fun onAnswerClicked(
            dataList: List<Answer>,
            title: TextView,
            desc: TextView,
            answer: Answer,
            iconView: ImageView,
            questionId: String,
            answerView: View) {
        // Child i must have been built from dataList[i], as setData does, because the loop reads
        // dataList[i] for every child.
        val answerChildCount = answerContainer.childCount
        for (i in 0 until answerChildCount) {
            //set all unselected
            answerContainer.getChildAt(i).isSelected = false
            //title
            answerContainer.getChildAt(i).findViewById<TextView>(WordBookViewIds.iv_title)
                    .setTextColor(context.getColorValue(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5))
            //desc
            answerContainer.getChildAt(i).findViewById<TextView>(WordBookViewIds.tv_desc)
                    .setTextColor(context.getColorValue(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5))
            //icon
            GlideHelper.from(Glide.with(context))
                    .load(dataList[i].iconUrlUnselected)
                    .into(answerContainer.getChildAt(i).findViewById<ImageView>(WordBookViewIds.iv_icon))
                    .start()
        }

        //set new selected
        answerView.isSelected = true
        //title
        title.setTextColor(context.getColorValue(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5))
        //desc
        desc.setTextColor(context.getColorValue(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5))
        //icon
        GlideHelper.from(Glide.with(context))
                .load(answer.iconUrlSelected)
                .into(iconView)
                .start()

        // Called after the views change, with the id given to setData and the tapped answer's id.
        // A repeat tap on the same row calls it again.
        listener?.onAnswerSelected(questionId, answer.id)

        // Passes the tapped row to the Sensors Data auto-track helper to record the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(answerView)
    }

    private fun bindViews() {
        tvQuestionTitle = findViewById(WordBookViewIds.tv_question_title)
        tvQuestionDesc = findViewById(WordBookViewIds.tv_question_desc)
        answerContainer = findViewById(WordBookViewIds.answer_container)
    }

    fun setOnAnswerClickedListener(listener: AnswerClickListener) {
        this.listener = listener
    }

    /**
     * Clearing the container first keeps its children in step with data.answerList, which the
     * click handler relies on. An empty answerList leaves no rows.
     */
    fun setData(data: ViewModel) {
        this.tvQuestionTitle.text = data.questionTitle
        this.tvQuestionDesc.text = data.questionDesc
        this.answerContainer.removeAllViews()
        data.answerList.forEach {
            val view = createAnswerView(data.id, it, data.answerList, this.answerContainer)
            this.answerContainer.addView(view)
        }
    }

    data class ViewModel(
            val id: String,
            val questionTitle: String,
            val questionDesc: String,
            val answerList: List<Answer>
    )

    data class Answer(
            val id: String,
            val title: String,
            val description: String,
            val iconUrlSelected: String,
            val iconUrlUnselected: String
    )

    /**
     * callback for every question selecting state
     */
    interface AnswerClickListener {
        /**
         * Called once per tap, including taps on an answer that is already selected.
         */
        fun onAnswerSelected(questionId: String, answerId: String)
    }
}
