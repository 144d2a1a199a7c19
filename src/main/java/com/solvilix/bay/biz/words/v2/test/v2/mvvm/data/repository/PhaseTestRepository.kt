/*
 * Keeps a phase word test's word list, answer progress and per-question results on device, keyed
 * by the test mode and book id. fetchTestData reuses a cached word list or downloads and caches
 * one, and can also fetch distractors for it. initScheduleManager then starts the inherited
 * scheduleManager with the stored progress and feeds it the vocab ids of stored results that did
 * not score 1. Each finished or advanced question writes the index and the result list back
 * through the progress and result DAOs, which getProgressBar reads to build the summary.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository

import app.study.data.TestResultHelper
import app.words.test.TestSession
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.v2.WordTestApiServiceKt
import com.solvilix.bay.biz.words.v2.test.v2.api.runInIO
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase.PhaseDataDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase.PhaseProgressDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase.PhaseResultDaoV2
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import settings.AppSettings

class PhaseTestRepository : TestRepository() {

    /**
     * Each DAO is built on first use; every call below passes it the same mode and book id pair.
     */
    private val phaseDataDaoV2 by lazy {
        PhaseDataDaoV2()
    }

    private val phaseProgressDaoV2 by lazy {
        PhaseProgressDaoV2()
    }

    private val phaseResultDaoV2 by lazy {
        PhaseResultDaoV2()
    }

    // wrong answer ids in result staging storage
    private suspend fun restoreErrorsFromStaging(params: TestParams) {
        // Any score other than 1 counts here, so unscored or partly scored entries are restored
        // too.
        val restoredResults = phaseResultDaoV2.getResults(params.mMode, params.mBookId).filter {
            it.score != 1
        }.map { it.vocabId }
        scheduleManager.recordAnsweredIds(restoredResults)
    }

    suspend fun getProgressBar(params: TestParams): TestResultHelper.TestSummary = runInIO {
        // The total comes from the session, not from the stored results, so the summary can show
        // unanswered questions.
        val totalCount = scheduleManager.getCount()
        val result = phaseResultDaoV2.getResults(params.mMode, params.mBookId)
        val validateSummary = modeTestUtils.summarizeResults(totalCount, result)
        return@runInIO validateSummary
    }

    suspend fun initScheduleManager(params: TestParams, vocabDataList: List<VocabApi.VocabData>) {
        runInIO {
            val progress = phaseProgressDaoV2.getProgress(params.mMode, params.mBookId)
            val collinsEnabled = params.mCollinsEnable
            val sessionMode = params.mMode
            val isUSEnabled = AppSettings.isCollinsCnEnEnable(AndroidAppHolder.getApp())
            scheduleManager.startSession(vocabDataList, progress, collinsEnabled, isUSEnabled, sessionMode)
            // This runs after startSession, so the restored ids go to the session just started
            // with this word list and progress.
            restoreErrorsFromStaging(params)
        }
    }

    suspend fun onOnceTestFinish(params: TestParams, questionIndex: Int) {
        // The result is built from the current vocab and the time spent, then merged into the
        // stored list by updateResultList rather than appended blindly.
        val result = buildResult(fetchVocabData(), questionIndex, elapsedTime)
        val resultList = phaseResultDaoV2.getResults(params.mMode, params.mBookId).toMutableList()
        updateResultList(resultList, result)
        // update answered question index
        val progress = scheduleManager.getIndex() + 1
        phaseProgressDaoV2.updateProgress(params.mMode, params.mBookId, progress)
        phaseResultDaoV2.saveResults(params.mMode, params.mBookId, resultList)
    }

    override suspend fun onHasNext(params: TestParams): TestSession.TestQuestion =
        runInIO {
            nextVocabData()
            // The index is read after nextVocabData has moved the session on, so it points at the
            // question about to be shown.
            val progress = scheduleManager.getIndex()
            phaseProgressDaoV2.updateProgress(params.mMode, params.mBookId, progress)
            return@runInIO fetchSingleAnswers()
        }

    override suspend fun onHasNoNext(params: TestParams) {
        runInIO {
            val resultList = phaseResultDaoV2.getResults(params.mMode, params.mBookId)
            phaseResultDaoV2.saveResults(params.mMode, params.mBookId, resultList)
        }
    }

    suspend fun fetchTestData(
        params: TestParams,
        isEnableDisturb: Boolean
    ): PhaseWordsResult = runInIO {
        val cacheVocabList = phaseDataDaoV2.getVocabList(params.mMode, params.mBookId)
        val testWordData: WordTestApi.PhaseWordsResp
        // A non-empty cache skips the network; its stored date is reused so cached and fresh data
        // look the same to callers.
        if (cacheVocabList.isNotEmpty()) {
            testWordData = WordTestApi.PhaseWordsResp()
            testWordData.objects = cacheVocabList
            testWordData.date = phaseDataDaoV2.getDate2(params.mMode, params.mBookId)
        } else {

            val rawTestWordData = WordTestApiServiceKt.fetchPhaseTestWords(
                testMode = params.mMode,
                bookId = params.mBookId,
                collinsEnable = if (params.mCollinsEnable) 1 else 0,
                audioMode = params.mAudioMode
            )
            // Fewer than four words, or none, ends with an Error and nothing is cached, so the
            // next call fetches again.
            if (rawTestWordData.objects.isNullOrEmpty() ||
                rawTestWordData.objects.size < 4
            ) {
                return@runInIO PhaseWordsResult.Error(Exception("学的词还有点少，无法出题哦～"))
            }
            phaseDataDaoV2.saveVocabList(
                params.mMode,
                params.mBookId,
                rawTestWordData.objects,
                rawTestWordData.date
            )
            testWordData = rawTestWordData
        }
        // When distractors are off, the word data is returned as is and no distractor request is
        // sent.
        if (!isEnableDisturb) {
            return@runInIO PhaseWordsResult.Success(testWordData)
        } else {
            val vocabIdList = testWordData.objects.map { data -> data.id }
            // Ids are sent ten per request, all at once: 23 ids give batches of 10, 10 and 3.
            // awaitAll keeps batch order and fails the whole call if any request throws.
            val distractorsResult = vocabIdList.chunked(10)
                .map { chunk ->
                    async {
                        val requestBody = WordTestApi.DistractorBody().apply {
                            prileVikId = params.mBookId
                            targetVocabIds = chunk
                        }
                        return@async WordTestApiServiceKt.fetchWordsDistractors(requestBody)
                    }
                }.awaitAll()
            // Distractors from all batches are joined into one list in batch order.
            val wholeDistractors: MutableList<WordTestApi.VocabDistractor> = mutableListOf()
            distractorsResult.forEach {
                wholeDistractors.addAll(it.objects)
            }
            PhaseWordsResult.SuccessWithDistractions(testWordData, wholeDistractors)
        }
    }

    /**
     * Stores the given index directly, with no offset applied.
     */
    suspend fun saveProgressIndex(params: TestParams, index: Int) {
        runInIO {
            phaseProgressDaoV2.updateProgress(params.mMode, params.mBookId, index)
        }
    }

    suspend fun saveResult(
        params: TestParams,
        resultList: List<WordTestApi.SingleTestResult>
    ) {
        runInIO {
            // The list passed in becomes the stored results for this mode and book.
            phaseResultDaoV2.saveResults(params.mMode, params.mBookId, resultList)
        }
    }

    suspend fun saveStagingResult(
        params: TestParams,
        resultList: List<WordTestApi.SingleTestResult>
    ) {
        runInIO {
            // Writes to the same result store as saveResult, so staged answers are what
            // restoreErrorsFromStaging reads later.
            phaseResultDaoV2.saveResults(params.mMode, params.mBookId, resultList)
        }
    }
}
