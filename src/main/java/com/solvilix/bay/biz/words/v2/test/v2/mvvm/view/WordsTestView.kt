/*
 * Defines the contract that each question-type view implements. Default bodies let a type override
 * only what it uses: selection is reported as -1, showAnswers falls back to renderAnswers without
 * marking, and the listener setters ignore their argument.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.view

import android.content.Context
import android.view.View
import com.solvilix.bay.biz.words.v2.test.TestParams
import app.words.test.TestSession

/**
 * 测试题 View 的统一抽象，由各题型分别实现。
 */
interface WordsTestView {

    /** 获取当前选中的答案索引，-1 表示未选择 */
    fun getSelectedPosition(): Int = -1

    fun initView(context: Context, testConfig: TestParams)

    fun renderAnswers(answerSet: TestSession.TestQuestion)

    /**
     * The default ignores selectedPosition, so nothing marks the picked choice unless an
     * implementation overrides this method.
     */
    fun showAnswers(answerSet: TestSession.TestQuestion, selectedPosition: Int) {
        renderAnswers(answerSet)
    }

    fun getView(): View

    fun setInteractive(isInteractive: Boolean) {}

    fun setChooseAnswerListener(listener: ChooseAnswerListener) {}

    fun setSpellAnswerListener(listener: SpellAnswerListener) {}

    fun setSpeakAnswerListener(listener: SpeakAnswerListener) {}

    fun setPlayFailListener(listener: PlayFailListener) {}

    fun onDestroy() {}

    /**
     * In the shown views, onAnswerChecked and onAnswerSubmitted follow the last-choice and
     * other-choice wrong events, and onAnswerFinished follows the correct event.
     */
    interface ChooseAnswerListener {
        fun onAnswerChecked(isCorrect: Boolean)
        fun onAnswerSubmitted(isCorrect: Boolean)
        fun onAnswerFinished(isFinished: Boolean)
        fun onNextClicked()
    }

    interface SpellAnswerListener {
        fun onSpellComplete()
        fun onSpellSkip()
    }

    interface SpeakAnswerListener {
        fun onSpeakStart()
        fun onSpeakEnd()
        fun onSpeakError()
        fun onSpeakResult()
    }

    interface PlayFailListener {
        fun onPlayFail()
    }
}
