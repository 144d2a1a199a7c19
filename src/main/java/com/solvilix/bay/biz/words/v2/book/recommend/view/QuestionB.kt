/*
 * A question card that shows a title, an optional description and one tappable text row per
 * answer. Tapping a row clears the selection on every row in the container, marks the tapped row,
 * shows the free-text input only when that answer's id is in the question's input-answer set, and
 * reports the question and answer ids to the registered listener. setData rebuilds all rows and
 * empties and hides the input, so nothing typed for an earlier question carries over. extraData
 * can be read at any time to get the current typed text.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookViewRecoQuestionBBinding
import kotlin.jvm.JvmOverloads

class QuestionB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child and needs no
     * separate addView.
     */
    private val binding = BizWordsBookViewRecoQuestionBBinding.inflate(LayoutInflater.from(context), this, true)
    private var answerClickListener: AnswerClickListener? = null

    init {
        // The input stays hidden until an answer listed in inputAnswerList is tapped.
        binding.input.visibility = View.GONE
    }

    /**
     * The text is kept when a later tap hides the input again, so this returns whatever was last
     * typed until setData clears it.
     */
    val extraData: String
        get() = binding.input.text.toString()

    fun setOnAnswerClickedListener(listener: AnswerClickListener) {
        this.answerClickListener = listener
    }

    fun setData(data: Question2) {
        binding.tvQuestionTitle.text = data.questionTitle
        if (data.questionDesc.isNotEmpty()) {
            binding.tvQuestionDesc.visibility = View.VISIBLE
            binding.tvQuestionDesc.text = data.questionDesc
        } else {
            binding.tvQuestionDesc.visibility = View.GONE
        }
        // Clearing first stops repeated setData calls from stacking rows, and it also drops any
        // previous selection.
        binding.answerContainer.removeAllViews()
        binding.input.setText("")
        binding.input.visibility = View.GONE
        for (answer in data.answerList) {
            binding.answerContainer.addView(
                createAnswerView(
                    data.id,
                    answer,
                    data.inputAnswerList,
                    binding.answerContainer
                )
            )
        }
    }

    private fun createAnswerView(
        questionId: String,
        answer: Answer,
        inputAnswerList: Set<String>,
        container: ViewGroup
    ): View {
        // attachToRoot is false so the container's layout params apply while setData adds the view
        // itself; the cast needs the layout's root to be a TextView.
        val answerView = LayoutInflater.from(context)
            .inflate(
                BookLayoutIds.biz_words_book_view_reco_question_b_answer,
                container,
                false
            ) as TextView
        answerView.text = answer.answerTitle
        answerView.setOnClickListener {
            // Deselecting every sibling first keeps at most one row selected.
            binding.answerContainer.children.forEach { child ->
                child.isSelected = false
            }
            // With inputAnswerList {"a3"}, tapping a3 shows the input and then tapping a1 hides it
            // again.
            if (answer.id in inputAnswerList) {
                binding.input.visibility = View.VISIBLE
            } else {
                binding.input.visibility = View.GONE
            }
            answerView.isSelected = true
            // The listener is called after the UI is updated; with no listener set, the tap only
            // changes the UI.
            answerClickListener?.onAnswerClick(questionId, answer.id)
        }
        return answerView
    }

    /**
     * inputAnswerList holds the answer ids whose selection needs extra typed input.
     */
    class Question2(
        val id: String,
        val questionTitle: String,
        val questionDesc: String,
        val answerList: List<Answer>,
        val inputAnswerList: Set<String>,
        val filter: String?
    )

    data class Answer(
        val id: String,
        val answerTitle: String,
        val coverUrl: String?
    )

    interface AnswerClickListener {
        fun onAnswerClick(questionId: String, answerId: String)
    }
}
