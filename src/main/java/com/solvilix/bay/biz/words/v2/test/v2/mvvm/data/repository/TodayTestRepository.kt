/*
 * Loads the words for a today-test session, either by date in pages of 30 or as today's list, and
 * rejects lists that are too small. It caches the words and can fetch distractors for them in
 * concurrent batches of ten. It then feeds the words into the inherited scheduleManager and stores
 * per-word staged results, progress indexes and phase snapshots through four DAOs. All four DAOs
 * are built with the repository's mode and called with params.mMode and, for most calls,
 * params.mBookId.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.v2.WordTestApiServiceKt
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt.TestLogsResp
import com.solvilix.bay.biz.words.v2.test.v2.api.runInIO
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today.TodayDataDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today.TodayPhaseDao
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today.TodayProgressDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today.TodayResultDao
import settings.AppSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 今日测试模式数据仓库
 */
class TodayTestRepository(
    private val mode: Int
) : TestRepository() {

    /**
     * Each DAO is created lazily from the constructor's mode on first use, so a repository
     * instance only ever touches storage for one mode.
     */
    private val todayDataDaoV2: TodayDataDaoV2 by lazy { TodayDataDaoV2(mode) }// 待测试数据缓存
    private val todayResultDaoV2: TodayPhaseDao by lazy { TodayPhaseDao(mode) }// 阶段测试结果缓存
    private val todayStagingResultDaoV2: TodayResultDao by lazy { TodayResultDao(mode) }// 测试结果缓存（可取出）
    private val todayProgressDaoV2: TodayProgressDaoV2 by lazy { TodayProgressDaoV2(mode) }// 进度缓存

    //按日期缓存的单词
    private val vocabCache = mutableMapOf<String, List<VocabApi.VocabData>>()

    //根据日期拉对应的单词
    private suspend fun fetchTestLogsByDate(page: Int, dates: String): TestLogsResp {
        val tempList: MutableList<VocabApi.VocabData> = mutableListOf()
        // current is the number of words needed to reach the end of the requested page; dates are
        // only fetched until more than that are gathered, so later dates are skipped.
        val current = page * 30
        for (date in dates.split(",")) {
            // vocabCache lives as long as this repository and is never cleared, so each date is
            // requested at most once; an empty response is also cached and is not fetched again.
            val cache = vocabCache[date] ?: WordTestApiServiceKt.fetchTestLogsByDate(date).let {
                val objects = if (it.objects.isNotEmpty()) it.objects else listOf()
                vocabCache[date] = objects
                objects
            }
            tempList.addAll(cache)
            if (tempList.size > current) {
                break
            }
        }

        // Example: page 2 with dates giving 40 and 25 words stops after the second date at 65
        // words (more than 60), and returns entries 30 to 59.
        val startIndex = (page - 1) * 30
        val endIndex = minOf(startIndex + 30, tempList.size)
        val pageList = if (startIndex < tempList.size) {
            tempList.subList(startIndex, endIndex)
        } else {
            emptyList()
        }

        // total is only the count gathered before the loop stopped, not the word count of every
        // listed date.
        return TestLogsResp(
            ipp = 30,
            page = page,  // 保持原始页码
            total = tempList.size,
            objects = pageList
        )
    }

    /**
     * 从待测试数据缓存恢复出错单词
     */
    private suspend fun restoreErrorsFromStaging(params: TestParams)
            = this.todayStagingResultDaoV2.loadResults(params.mMode, params.mBookId)
            .filterNot { result -> result.score == 1 }
            .map { result -> result.vocabId }
            .let {  errorWords -> scheduleManager.recordAnsweredIds(errorWords) }


    /**
     * Calls the three progress markers in this order, then clears the staged results and the phase
     * results for this mode and book.
     */
    suspend fun clearData(params: TestParams) {
        this.todayProgressDaoV2.markFinish(params.mMode)
        this.todayProgressDaoV2.markStart(params.mMode)
        this.todayProgressDaoV2.markDone(params.mMode)
        this.todayStagingResultDaoV2.clearResults(params.mMode, params.mBookId)
        this.todayDataDaoV2.hasData(params.mMode)
        this.todayResultDaoV2.clearPhase(params.mMode, params.mBookId)
    }

    /**
     * 查询得到测试数据
     */
    suspend fun fetchTestData(
        params: TestParams,
        isEnableDisturb: Boolean
    ): TodayWordsResult = runInIO {
        // 取出错单词数量
        val wrongCount = todayProgressDaoV2.countWrong(params.mMode, params.mBookId)
        // 查询数据
        val todayWords = if (params.mType == 3) {
            // This local params shadows the TestParams argument, so inside this branch params.ipp,
            // page, total and objects read the service response.
            val params = if (params.mDates.isNullOrEmpty()) {
                // wrongCount, the stored wrong count, is passed as the page number here and to
                // fetchTestLogsByDate.
                WordTestApiServiceKt.fetchTestLogs(wrongCount)
            } else {
                fetchTestLogsByDate(wrongCount, params.mDates)
            }
            WordTestApi.TodayWordsResp().apply {
                ipp = (params.ipp)
                page = (params.page)
                total = (params.total)
                vocabs = (params.objects)
                // The date is today's date on the device clock in the default locale, not a date
                // taken from the response.
                date = (SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
            }
        } else {
            WordTestApiServiceKt.fetchTodayTestWords(
                params.mBookId,
                params.mMode,
                if (params.mCollinsEnable) 1 else 0,
                wrongCount,
                params.mAudioMode
            )
        }
        //没有数据，或者不是按日期拉数据且不足4个时，不让用户进入测试
        val vocabs = todayWords.vocabs
        // Example: with 3 words, a type 3 (by-date) test goes ahead, while any other type returns
        // this Error; an empty or null list always fails.
        if (vocabs == null
            || vocabs.isEmpty()
            || (vocabs.size < 4 && params.mType != 3)) {
            return@runInIO TodayWordsResult.Error(Exception("学的词还有点少，无法出题哦～"))
        }

        // 缓存待测试数据
        todayDataDaoV2.saveData(params.mMode, params.mBookId, vocabs, wrongCount)
        // Progress gets the server's total, which can exceed vocabs.size when the response is one
        // page.
        todayProgressDaoV2.updateWrongProgress(params.mMode, params.mBookId, todayWords.total)

        // 不需要干扰项直接返回
        if (!isEnableDisturb) {
            return@runInIO TodayWordsResult.Success(todayWords)
        }

        // 查询到干扰项
        val vocabIds = vocabs.map { vocab -> vocab.id }
        // Example: 25 ids give batches of 10, 10 and 5, each fetched in its own async; awaitAll
        // keeps batch order and throws if any request fails.
        val distractorsList = vocabIds.chunked(10)
            .map { partition ->
                async {
                    val distractorBody = WordTestApi.DistractorBody().apply {
                        prileVikId = (params.mBookId)
                        targetVocabIds = (partition)
                    }
                    WordTestApiServiceKt.fetchWordsDistractors(distractorBody)
                }
            }.awaitAll()

        // Distractors are merged in batch order, so their order follows the vocab ids.
        val combineList = ArrayList<WordTestApi.VocabDistractor>()
        for (response in distractorsList)
            combineList.addAll(response.objects)
        TodayWordsResult.SuccessWithDistractions(todayWords, combineList)
    }

    /**
     * 查进度条
     */
    suspend fun getProgressBar(params: TestParams) = runInIO {
        // The total comes from the current scheduler session, so initScheduleManager should run
        // first or the count will not match the staged results.
        val all = scheduleManager.count
        val results = todayStagingResultDaoV2.loadResults(params.mMode, params.mBookId)
        modeTestUtils.summarizeResults(all, results)
    }

    /**
     * 初始化调度器
     */
    suspend fun initScheduleManager(params: TestParams, vocabDataList: List<VocabApi.VocabData>) {
        // startSession must come before restoreErrorsFromStaging, so that the vocab ids of staged
        // results whose score is not 1 are recorded into the new session.
        runInIO {
            scheduleManager.startSession(
                vocabDataList,
                todayProgressDaoV2.countLearned(params.mMode, params.mBookId),
                params.mCollinsEnable,
                AppSettings.isCollinsCnEnEnable(AndroidAppHolder.getContext()),
                params.mMode
            )
            // 把之前测试过的错单词恢复到调度器中
            restoreErrorsFromStaging(params)
        }
    }

    /**
     * 一次测试完成的回调
     */
    suspend fun onOnceTestFinish(params: TestParams, score: Int) {
       runInIO {
            // 获取单词
            val vocabInstance = fetchVocabData()
            // 封装测试结果
            val singleTestResult = buildResult(vocabInstance, score, elapsedTime)

            // 把本次结果更新到已缓存的结果中
            val results = todayStagingResultDaoV2.loadResults(params.mMode, params.mBookId).toMutableList()
            // The list is loaded fresh and merged with the new result, so earlier answers in the
            // same mode and book are kept.
            updateResultList(results, singleTestResult)

            // 保存当前进度
            val index = scheduleManager.index + 1
            // index + 1 stores the position after the word just answered, so a resume starts at
            // the next word.
            todayProgressDaoV2.updateProgress(params.mMode, params.mBookId, index)
            // 保存测试结果
            todayStagingResultDaoV2.saveResults(params.mMode, params.mBookId, results)
        }
    }

    /**
     * 获取下一个单词
     */
    override suspend fun onHasNext(params: TestParams) = runInIO {
        // 找到下一个单词放到临时变量中
        nextVocabData()
        // 保存当前进度
        todayProgressDaoV2.updateProgress(params.mMode, params.mBookId, scheduleManager.index)
        // Progress here is saved after nextVocabData has moved the index, and fetchSingleAnswers
        // gives the value that onHasNext returns.
        fetchSingleAnswers()
    }

    /**
     * 保存阶段测试所需的数据
     */
    override suspend fun onHasNoNext(params: TestParams) {
        // Takes a snapshot of the current wrong count and all staged results into the phase DAO;
        // the staged results stay in place.
        runInIO {
            // 缓存阶段数据
            val wrongCount = todayProgressDaoV2.countWrong(params.mMode, params.mBookId)
            val results = todayStagingResultDaoV2.loadResults(params.mMode, params.mBookId)
            todayResultDaoV2.savePhase(params.mMode, params.mBookId, wrongCount, results)
        }
    }

    /**
     * 保存测试进度
     */
    suspend fun saveProgressIndex(
        params: TestParams, // 测试参数
        index: Int // 当前进度
    ) {
        runInIO {
            // Overwrites the stored index with the caller's value without checking it against
            // scheduleManager.
            todayProgressDaoV2.updateProgress(params.mMode, params.mBookId, index)
        }
    }

    /**
     * 保存正式测试结果
     */
    suspend fun saveResult(
        params: TestParams, // 测试参数
        resultList: List<WordTestApi.SingleTestResult> // 需要保存的测试结果
    ) {
        // Stores the caller's list as the phase result instead of the staged list, with the wrong
        // count read at call time.
        runInIO {
            // 取出错单词数量
            val wrongCount = todayProgressDaoV2.countWrong(params.mMode, params.mBookId)

            // 持久化结果数据
            todayResultDaoV2.savePhase(params.mMode, params.mBookId, wrongCount, resultList)
        }
    }

    /**
     * 缓存测试结果
     */
    suspend fun saveStagingResult(
        params: TestParams, // 测试参数
        resultList: List<WordTestApi.SingleTestResult> // 需要缓存的测试结果
    ) {
        runInIO {
            // Replaces the staged results for this mode and book with resultList; the next
            // loadResults and progress bar read this list.
            todayStagingResultDaoV2.saveResults(params.mMode, params.mBookId, resultList)
        }
    }
}
