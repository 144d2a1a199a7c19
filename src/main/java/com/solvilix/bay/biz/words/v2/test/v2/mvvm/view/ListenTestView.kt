/*
 * Shows a listening word-choice question. renderAnswers gives the correct choice's vocab data to
 * the audio widget and all choices to the answer view. Events from the answer view are routed in
 * setupListeners to the ChooseAnswerListener, and each handler also decides whether the Next
 * container shows and whether to scroll down. showAnswers replays a stored answer by rendering it
 * and then marking it. initView must run first, since every method reads the lateinit binding.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import abtest2.XoaicAbTest
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLayoutListenTestViewBinding
import app.words.test.TestSession
import device.DeviceUtils
import com.solvilix.bay.biz.words.v2.test.view.VocabWidgetView

/**
 * 听单词选词题型的 View 实现。
 */
class ListenTestView : WordsTestView {

    private lateinit var binding: BizWordsTestLayoutListenTestViewBinding

    private var chooseAnswerListener: WordsTestView.ChooseAnswerListener? = null
    private var playFailListener: WordsTestView.PlayFailListener? = null

    override fun getView(): View = binding.root

    override fun initView(context: Context, testConfig: TestParams) {
        binding = BizWordsTestLayoutListenTestViewBinding.inflate(LayoutInflater.from(context))
        // Playback failures from the vocab widget are forwarded only if setPlayFailListener has
        // been called; otherwise they are dropped.
        binding.vocabWidget.setOnPlayFailListener {
            playFailListener?.onPlayFail()
        }
        setupListeners()
    }

    override fun getSelectedPosition(): Int = binding.answerViewV2.getSelectedPosition()

    override fun setChooseAnswerListener(listener: WordsTestView.ChooseAnswerListener) {
        chooseAnswerListener = listener
    }

    /**
     * Resets the screen through showQuestion first, so Next is hidden and the scroll is at the top
     * before new data arrives. Throws NullPointerException if choices or choiceWords is null.
     */
    override fun renderAnswers(answerSet: TestSession.TestQuestion) {
        showQuestion()

        val answerGroup = answerSet.choices
        val englishWords = answerSet.choiceWords
        val correctAnswer = answerSet.correctIndex
        val audioVocabData = answerSet.correctChoice.second

        binding.answerViewV2.setNavigationEnabled(false, false)
        binding.answerViewV2.setRevealDistractor(XoaicAbTest.isNewPlan(binding.root.context))
        binding.vocabWidget.setVocabData(audioVocabData)

        binding.answerViewV2.setData(
            englishWords!!, correctAnswer, answerGroup!!, audioVocabData
        )
    }

    override fun showAnswers(answerSet: TestSession.TestQuestion, selectedPosition: Int) {
        renderAnswers(answerSet)
        val correctAnswer = answerSet.correctIndex
        binding.answerViewV2.markAnswer(selectedPosition, correctAnswer)
        // Passes the selected position and the correct index as old and new state. For example,
        // selected 1 with correct 2 shows Next, selected 2 with correct 2 leaves it hidden, and
        // correct index 3 shows Next and scrolls.
        onAnswerStateChanged(selectedPosition, correctAnswer)
    }

    private fun setupListeners() {
        binding.answerViewV2.setOnEventListener(object : VocabWidgetView.OnEventListener {
            // Events that arrive before setChooseAnswerListener are not reported. Both
            // wrong-choice callbacks always show Next, and a true isRight also scrolls down.
            override fun onLastChoiceWrong(isRight: Boolean) {
                if (isRight) {
                    scrollToBottom()
                }
                setContainerNextVisible(true)
                chooseAnswerListener?.onAnswerChecked(isRight)
            }

            override fun onOtherChoiceWrong(isRight: Boolean) {
                if (isRight) {
                    scrollToBottom()
                }
                setContainerNextVisible(true)
                chooseAnswerListener?.onAnswerSubmitted(isRight)
            }

            // An unfinished answer hides Next again. A finished one shows Next and scrolls down
            // before the listener receives isFinished.
            override fun onCorrect(isFinished: Boolean) {
                if (isFinished) {
                    setContainerNextVisible(true)
                    scrollToBottom()
                } else {
                    setContainerNextVisible(false)
                }
                chooseAnswerListener?.onAnswerFinished(isFinished)
            }

            override fun onAnswerSelected(
                quizId: String?,
                vocabIdList: List<String>?,
                params: String?,
                cmd: String?
            ) {
            }
        })

        binding.containerNext.setOnClickListener { v ->
            chooseAnswerListener?.onNextClicked()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun showQuestion() {
        binding.rootView.visibility = View.VISIBLE
        setContainerNextVisible(false)
        resetScroll()
    }

    private fun onAnswerStateChanged(oldState: Int, newState: Int) {
        val isFinished = newState == 3
        if (oldState == newState && !isFinished) {
            return
        }

        setContainerNextVisible(true)
        if (isFinished) {
            scrollToBottom()
        }
    }

    private fun scrollToBottom() {
        val context = binding.root.context
        if (DeviceUtils.isLargeLandscape(context)) {
            return
        }
        // Posted so the scroll runs on a later turn of the UI thread, after the content just set
        // has been processed. Large landscape devices skip it.
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun resetScroll() {
        binding.scrollView.post {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    private fun setContainerNextVisible(visible: Boolean) {
        // When hiding, INVISIBLE is used on large landscape devices, which keeps the container's
        // space in the layout, and GONE is used elsewhere, which collapses it.
        binding.containerNext.visibility = if (visible) View.VISIBLE else {
            if (DeviceUtils.isLargeLandscape(binding.root.context)) View.INVISIBLE else View.GONE
        }
    }

    override fun setPlayFailListener(listener: WordsTestView.PlayFailListener) {
        playFailListener = listener
    }
}
