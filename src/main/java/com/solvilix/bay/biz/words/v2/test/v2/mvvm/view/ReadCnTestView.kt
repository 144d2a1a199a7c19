/*
 * Shows a question in which a definition text is given and the answer view offers the word
 * choices. renderAnswers builds the text with getDefinition, puts it in the vocab widget and
 * passes the choices to the answer view. Answer events are routed in setupListeners to the
 * ChooseAnswerListener, and the same handlers control the Next container and scrolling as in
 * ListenTestView. initView must run before anything else, since it sets the lateinit binding and
 * params that getDefinition reads.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import abtest2.XoaicAbTest
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLayoutReadCnTestViewBinding
import app.words.test.TestSession
import device.DeviceUtils
import com.solvilix.bay.biz.words.v2.test.view.VocabWidgetView
import settings.AppSettings

/**
 * 看中文选词题型（ReadCn）的 View 实现。
 */
class ReadCnTestView : WordsTestView {
    /**
     * Kept from initView only for getDefinition's flag. Reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: TestParams
    private lateinit var binding: BizWordsTestLayoutReadCnTestViewBinding

    private var chooseAnswerListener: WordsTestView.ChooseAnswerListener? = null

    override fun getView(): View = binding.root

    override fun initView(context: Context, testConfig: TestParams) {
        binding = BizWordsTestLayoutReadCnTestViewBinding.inflate(LayoutInflater.from(context))
        params = testConfig
        setupListeners()
    }

    override fun getSelectedPosition(): Int = binding.answerViewV2.getSelectedPosition()

    override fun setChooseAnswerListener(listener: WordsTestView.ChooseAnswerListener) {
        chooseAnswerListener = listener
    }

    override fun renderAnswers(answerSet: TestSession.TestQuestion) {
        showQuestion()

        val answerGroup = answerSet.choices
        val englishWords = answerSet.choiceWords
        val correctAnswer = answerSet.correctIndex
        // A null correct vocab data throws here, because the definition text is built from it.
        val vocabData = answerSet.correctChoice.second!!
        val text = getDefinition(vocabData)

        binding.vocabWidget.setTextContent(text)

        binding.answerViewV2.setNavigationEnabled(true, true)
        binding.answerViewV2.setRevealDistractor(XoaicAbTest.isNewPlan(binding.root.context))
        binding.answerViewV2.setData(
            englishWords!!, correctAnswer, answerGroup!!, vocabData
        )
    }

    override fun showAnswers(answerSet: TestSession.TestQuestion, selectedPosition: Int) {
        renderAnswers(answerSet)
        val correctAnswer = answerSet.correctIndex
        binding.answerViewV2.markAnswer(selectedPosition, correctAnswer)
        // Next stays hidden only when selectedPosition equals correctIndex and that index is not
        // 3. For example, 2 and 2 keeps it hidden, while 1 and 3 shows it and scrolls down.
        onAnswerStateChanged(selectedPosition, correctAnswer)
    }

    /**
     * Always reads the first sense, so senses must not be empty. With both the params flag and the
     * Collins setting on, the English and Chinese definitions are joined with no separator, and a
     * null half becomes empty. With only the params flag on, the English definition is returned
     * and must be non-null. Otherwise the Chinese definition is returned and must be non-null.
     */
    private fun getDefinition(vocabData: VocabApi.VocabData): String {
        val isGonglishEnable = params.mCollinsEnable
        val isCollinsEnable = AppSettings.isCollinsCnEnEnable(AndroidAppHolder.getAppContext())
        return when {
            isGonglishEnable && isCollinsEnable -> vocabData.senses[0].definitionEn.orEmpty() + vocabData.senses[0].definitionCn.orEmpty()
            isGonglishEnable && !isCollinsEnable -> vocabData.senses[0].definitionEn!!
            else -> vocabData.senses[0].definitionCn!!
        }
    }

    private fun setupListeners() {
        binding.answerViewV2.setOnEventListener(object : VocabWidgetView.OnEventListener {
            // Both wrong-choice callbacks always show Next, and only a true isRight scrolls down.
            // The listener is told through onAnswerChecked or onAnswerSubmitted respectively.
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

    /**
     * Called at the start of every render, so Next visibility and scroll position from the
     * previous question do not carry over.
     */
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
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun resetScroll() {
        binding.scrollView.post {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    /**
     * GONE collapses the container while INVISIBLE keeps its space. INVISIBLE is used on large
     * landscape devices, where scrollToBottom also does nothing.
     */
    private fun setContainerNextVisible(visible: Boolean) {
        binding.containerNext.visibility = if (visible) View.VISIBLE else {
            if (DeviceUtils.isLargeLandscape(binding.root.context)) View.INVISIBLE else View.GONE
        }
    }

}
