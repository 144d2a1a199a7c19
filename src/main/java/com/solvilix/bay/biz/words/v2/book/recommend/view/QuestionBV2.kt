/*
 * A grid version of the same question card: it renders QuestionB.Question2 data but shows the
 * answers in a RecyclerView driven by QuestionAdapter. The column count is fixed at construction,
 * and item widths are recomputed after each layout change of the list. Item taps come back through
 * the adapter's ErrorListener.onItemClick; the view then shows or hides the free-text input and
 * forwards the question and answer ids. setData must run before any tap, because the click handler
 * reads lateinit fields that only setData assigns.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookViewRecoQuestionBV2Binding
import device.DeviceUtils
import kotlin.jvm.JvmOverloads
import app.book.recommend.QuestionAdapter

class QuestionBV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        BizWordsBookViewRecoQuestionBV2Binding.inflate(LayoutInflater.from(context), this, true)
    private var answerClickListener: OnAnswerClickListener? = null
    /**
     * Both lateinit fields are set only in setData; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCurInputAnswerList: Set<String> // 填空答案列表
    private lateinit var mQuestionId: String
    private lateinit var mQuestionAdapter: QuestionAdapter

    init {
        initRecyclerView()
        binding.input.visibility = View.GONE
    }

    private fun initRecyclerView() {
        // On a large landscape device this gives 6 answers per row, otherwise 3; the same count
        // goes to both the adapter and the GridLayoutManager so the two agree.
        val spanCount = if (DeviceUtils.isLargeLandscape(context)) 6 else 3
        mQuestionAdapter = QuestionAdapter(context, spanCount)
        binding.rvAnswers.layoutManager = GridLayoutManager(context, spanCount)
        binding.rvAnswers.adapter = mQuestionAdapter
        // This fires on every bounds change of the list, and post defers the width update until
        // the current pass completes.
        binding.rvAnswers.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // Update the item width once the layout pass has finished
            v.post {
                mQuestionAdapter.updateItemWidth(v as RecyclerView)
            }
        }
        mQuestionAdapter.setErrorListener(object : BaseListAdapter.ErrorListener {
            override fun onItemClick(position: Int) {
                // The position indexes the adapter's current items, and the id is checked against
                // the set stored by the latest setData.
                if (mQuestionAdapter.items[position].id in mCurInputAnswerList) {
                    binding.input.visibility = View.VISIBLE
                } else {
                    binding.input.visibility = View.GONE
                }
                // With no listener registered, the tap only toggles the input.
                answerClickListener?.onAnswerClick(mQuestionId, mQuestionAdapter.items[position].id)
            }
        })
    }

    val extraData: String
        get() = binding.input.text.toString()

    fun setOnAnswerClickedListener(listener: OnAnswerClickListener) {
        this.answerClickListener = listener
    }

    /**
     * Takes QuestionB's model, so both views can be fed the same question data.
     */
    fun setData(data: QuestionB.Question2) {
        binding.tvQuestionTitle.text = data.questionTitle
        if (data.questionDesc.isNotEmpty()) {
            binding.tvQuestionDesc.visibility = View.VISIBLE
            binding.tvQuestionDesc.text = data.questionDesc
        } else {
            binding.tvQuestionDesc.visibility = View.GONE
        }
        // Clearing the input stops extraData from returning text typed for the previous question.
        binding.input.setText("")
        mQuestionAdapter.setFilter(data.filter)
        mQuestionAdapter.setData(data.answerList)
        // Stored after the adapter update; the click handler reads these values for every later
        // tap.
        mCurInputAnswerList = data.inputAnswerList
        mQuestionId = data.id
    }

    interface OnAnswerClickListener {
        fun onAnswerClick(questionId: String, answerId: String)
    }
}
