/*
 * Shows a vocabulary reading question, with the correct word in a vocab widget above an answer
 * view of choices, and reacts as the user answers. `initView` must run first: it inflates the
 * binding that every other method uses, and it wires the answer view's events. `renderAnswers`
 * resets the screen and loads the question. `showAnswers` renders the question again and marks a
 * given answer. Each answer-view event sets three things (whether the vocab widget is enabled,
 * whether the next button shows, and whether to scroll down) and then reports the result to the
 * `ChooseAnswerListener` set from outside.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLayoutReadEnTestViewBinding
import com.solvilix.bay.biz.words.v2.test.view.VocabWidgetView
import app.words.test.TestSession
import abtest2.XoaicAbTest
import device.DeviceUtils

class ReadEnTestView : WordsTestView {
    private lateinit var binding: BizWordsTestLayoutReadEnTestViewBinding
    private var chooseAnswerListener: WordsTestView.ChooseAnswerListener? = null

    override fun getView(): View = binding.root

    /**
     * Reads the selection straight from the answer view, so it reflects whatever `setData` or the
     * user last set.
     */
    override fun getSelectedPosition(): Int {
        return binding.answerViewV2.getSelectedPosition()
    }

    override fun setChooseAnswerListener(listener: WordsTestView.ChooseAnswerListener) {
        chooseAnswerListener = listener
    }

    override fun showAnswers(
        question: TestSession.TestQuestion,
        userSelectedPosition: Int
    ) {
        // Re-rendering first resets the widget, the next button and the scroll position, so the
        // marks below land on a clean screen.
        renderAnswers(question)

        val correctPosition = question.correctIndex
        binding.answerViewV2.markAnswer(userSelectedPosition, correctPosition)

        // 处理是否展示提示词、下一步按钮
        onAnswerChecked(userSelectedPosition, correctPosition)
    }

    override fun renderAnswers(question: TestSession.TestQuestion) {
        resetTestView()

        val choices = question.choices
        val choiceWords = question.choiceWords
        val correctPosition = question.correctIndex
        // Only the second element of the correct-choice pair goes to the vocab widget and the
        // answer view.
        val correctChoice = question.correctChoice.second

        binding.vocabWidget.setData(correctChoice)
        binding.answerViewV2.setNavigationEnabled(false, false)
        // Re-evaluated on every render, so a change in `XoaicAbTest.isNewPlan` applies from the
        // next question.
        binding.answerViewV2.setRevealDistractor(
            XoaicAbTest.isNewPlan(binding.root.context)
        )
        binding.answerViewV2.setData(
            choiceWords,
            correctPosition,
            choices,
            correctChoice
        )
    }

    override fun initView(context: Context, params: TestParams) {
        binding = BizWordsTestLayoutReadEnTestViewBinding.inflate(
            LayoutInflater.from(context)
        )
        bindListeners()
    }

    private fun onAnswerChecked(userSelectedPosition: Int, correctPosition: Int) {
        // The hint depends only on `correctIndex`. For example, with correct 3 and user 1, the
        // widget is enabled, next is shown and the view scrolls. With correct 0 and user 0,
        // nothing changes, so next stays hidden from the reset.
        val isShowVocabHint = correctPosition == 3

        if (userSelectedPosition == correctPosition) {
            if (isShowVocabHint) {
                setVocabWidgetEnabled(true)
                setNextButtonVisibility(true)
                scrollDown()
            }
        } else {
            setVocabWidgetEnabled(isShowVocabHint)
            setNextButtonVisibility(true)
            if (isShowVocabHint) {
                scrollDown()
            }
        }
    }

    private fun bindListeners() {
        binding.answerViewV2.setOnEventListener(object : VocabWidgetView.OnEventListener {
            // The UI is updated before the outer listener is told, so any reaction there sees the
            // final widget and button state.
            override fun onLastChoiceWrong(isRightAnswer: Boolean) {
                if (isRightAnswer) {
                    setVocabWidgetEnabled(true)
                    scrollDown()
                } else {
                    setVocabWidgetEnabled(false)
                }
                setNextButtonVisibility(true)
                this@ReadEnTestView.chooseAnswerListener?.onAnswerChecked(isRightAnswer)
            }

            override fun onOtherChoiceWrong(isAlreadyCheckedRight: Boolean) {
                if (isAlreadyCheckedRight) {
                    setVocabWidgetEnabled(true)
                    scrollDown()
                } else {
                    setVocabWidgetEnabled(false)
                }
                setNextButtonVisibility(true)
                // Unlike `onLastChoiceWrong`, this path reports through `onAnswerSubmitted`.
                this@ReadEnTestView.chooseAnswerListener?.onAnswerSubmitted(isAlreadyCheckedRight)
            }

            override fun onAnswerSelected(
                answer: String?,
                texts: MutableList<String>?,
                text: String?,
                extra: String?
            ) {
            }

            // This is the only event that can hide the next button again (when `isRightAnswer` is
            // false).
            override fun onCorrect(isRightAnswer: Boolean) {
                if (isRightAnswer) {
                    setVocabWidgetEnabled(true)
                    setNextButtonVisibility(true)
                    scrollDown()
                } else {
                    setVocabWidgetEnabled(false)
                    setNextButtonVisibility(false)
                }
                this@ReadEnTestView.chooseAnswerListener?.onAnswerFinished(isRightAnswer)
            }
        })

        binding.containerNext.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(v: View) {
        chooseAnswerListener?.onNextClicked()
    }

    /**
     * Resets the root, widget, next button and scroll position so no state carries over from the
     * previous question.
     */
    private fun resetTestView() {
        binding.rootView.visibility = View.VISIBLE
        binding.vocabWidget.reset()
        setNextButtonVisibility(false)
        setVocabWidgetEnabled(false)
        scrollToTop()
    }

    private fun scrollDown() {
        // 横屏大平板不需要这个逻辑
        if (DeviceUtils.isLargeLandscape(binding.root.context)) {
            return
        }
        // Posting queues the scroll on the view's message queue, so it runs after the visibility
        // changes just made in the same call.
        binding.scrollView.post { scrollDownPartially() }
    }

    // 向下滚动（130 即 View.FOCUS_DOWN）
    private fun scrollDownPartially() {
        // `pageScroll` moves about one screen down, not necessarily to the very bottom.
        binding.scrollView.pageScroll(View.FOCUS_DOWN)
    }

    private fun scrollToTop() {
        binding.scrollView.post { scrollToTopNow() }
    }

    private fun scrollToTopNow() {
        binding.scrollView.scrollTo(0, 0)
    }

    private fun setNextButtonVisibility(visible: Boolean) {
        val visibility = if (visible) {
            View.VISIBLE
        } else {
            if (DeviceUtils.isLargeLandscape(binding.root.context)) {
                // 横屏大平板：设置为 INVISIBLE，保留占位
                View.INVISIBLE
            } else {
                // On other devices `GONE` removes the button's space entirely.
                View.GONE
            }
        }
        binding.containerNext.visibility = visibility
    }

    private fun setVocabWidgetEnabled(enabled: Boolean) {
        binding.vocabWidget.isEnabled = enabled
    }
}
