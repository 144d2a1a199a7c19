/*
 * Drives a word test one item at a time on a lazily created TestSession, and leaves the per-mode
 * behaviour to subclasses through onHasNext and onHasNoNext. Each nextItem call resets the timer
 * and then returns one of three things. It returns a group of study data once the session reports
 * its batch finished, or a single question when another phase is available. Otherwise it returns
 * NoDataItem after letting the subclass start the next round. Subclasses time answers with
 * elapsedTime, turn them into results with buildResult and merge them with updateResultList.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository

import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.v2.api.runInIO
import app.study.data.CollinsConverter
import app.study.data.TestResultHelper
import app.study.state.StudyGroupState
import app.words.test.TestSession

//负责处理单词测试数据
abstract class TestRepository {
    // 用来管理单词测试队列等
    protected val scheduleManager by lazy {
        TestSession()
    }
    protected val modeTestUtils by lazy {
        TestResultHelper()
    }

    // 内部测试题的开始时间，测试完成后上报的answerTime，单次花费时间，不是总时间
    private var startTime = 0L
    /**
     * Milliseconds since the last nextItem call; this is only meaningful after nextItem has set
     * startTime at least once.
     */
    protected val elapsedTime get() = System.currentTimeMillis() - startTime

    protected fun buildResult(
        vocabData: VocabApi.VocabData,
        mark: Int,
        costTime: Long,
    ) = WordTestApi.SingleTestResult().apply {
        // Converts milliseconds to seconds, so 2500 ms becomes 2.5.
        answerTime = costTime * 1.0f / 1000
        score = mark
        vocabId = vocabData.id
    }

    protected fun fetchVocabData(): VocabApi.VocabData = scheduleManager.getVocabAt(scheduleManager.index)

    protected fun fetchSingleAnswers(): TestSession.TestQuestion = scheduleManager.buildQuestion(scheduleManager.index)

    protected fun nextVocabData(): VocabApi.VocabData = scheduleManager.nextVocab()

    val vocabHighlighter get() = scheduleManager.recorder

    /**
     * Keeps one entry per vocabId: a repeated answer overwrites the time and score of the first
     * matching entry in place instead of appending a new one.
     */
    protected fun updateResultList(resultList: MutableList<WordTestApi.SingleTestResult>, currentResult: WordTestApi.SingleTestResult) {
        val oldResult = resultList.firstOrNull() {
            it.vocabId == currentResult.vocabId
        }

        if (oldResult == null) {
            resultList.add(currentResult)
        } else {
            oldResult.apply {
                answerTime = currentResult.answerTime
                score = currentResult.score
            }
        }
    }

    abstract suspend fun onHasNoNext(params: TestParams)

    abstract suspend fun onHasNext(params: TestParams): TestSession.TestQuestion

    fun hasNextPhase(): Boolean {
        return scheduleManager.hasNext()
    }

    fun advance() {
        scheduleManager.recordAnswer()
    }

    private fun markStartTime() {
        startTime = System.currentTimeMillis()
    }

    private fun checkFinished() = scheduleManager.isBatchFinished()

    suspend fun nextItem(testParams: TestParams) = runInIO {
        markStartTime()

        // The finished-batch check runs before hasNextPhase, so a completed batch is returned as a
        // group even if more phases remain.
        return@runInIO if (checkFinished()) {
            val studyData = buildStudyData(testParams)
            StudyGroupState.GroupItem(studyData)
        } else if (hasNextPhase()) {
            // 有足够数据用作单个测试题
            val answerList = onHasNext(testParams)
            StudyGroupState.SingleItem(answerList)
        } else {
            // 无足够数据用作单个测试题，开始下一次测试
            onHasNoNext(testParams)
            StudyGroupState.NoDataItem
        }
    }

    private fun buildStudyData(testParams: TestParams): List<StudyData> {
        // Each vocab from drainBatch becomes a StudyData, and Collins sense data is attached only
        // when the test params enable it.
        return scheduleManager.drainBatch().map { vocabData ->
            StudyData().apply {
                setVocabData(vocabData)
                if (testParams.mCollinsEnable) {
                    setCollinsSenseData(CollinsConverter.toCollinsSenseData(vocabData))
                }
            }
        }
    }
}
