/*
 * Holds the state of a phased word test screen and exposes it as LiveData, handing all word
 * scheduling to a lazily built repository. fetchStatus loads the phase's words once, patches each
 * word's definition and any distractors, gives them to the repository, then publishes the date,
 * the first item and the progress. After that the screen calls nextItem or an onOnceTestFinish
 * variant, which records a score, refreshes progress and turns the repository's next group state
 * into a Question, GroupSummary or Finished state. The started and fetching flags gate loading,
 * and job lets a pending delayed advance be cancelled.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.vm

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.study.data.CollinsConverter
import app.study.data.TestResultHelper
import app.study.state.StudyGroupState
import app.study.state.StudyState
import app.words.test.TestSession
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.v2.WordTestApiServiceKt
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository.PhaseTestRepository
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository.PhaseWordsResult
import com.solvilix.bay.biz.words.v2.test.v2.utils.launchUI
import com.solvilix.bay.biz.words.v2.test.v2.utils.launchJob
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PhaseTestViewModel: ViewModel(){
    private val repository by lazy { PhaseTestRepository() }
    private var started = false
    private var fetching = false
    private var job: Job? = null
    /**
     * A set, so a word id published more than once counts once in completedCount.
     */
    private val completedIds = mutableSetOf<String>()
    /**
     * Starts as Loading, so observers see a loading state before fetchStatus succeeds.
     */
    private val mutableState = MutableLiveData<StudyState>( StudyState.Loading)
    private val mutableDate = MutableLiveData<String>()
    private val mutableProgress = MutableLiveData<TestResultHelper.TestSummary>()
    private val mutableVipStatus = MutableLiveData<Boolean>()

    val completedCount: Int get() = completedIds.size
    val state: LiveData<StudyState> = mutableState
    val date: LiveData<String> = mutableDate
    val progress: LiveData<TestResultHelper.TestSummary> = mutableProgress
    val vipStatus: LiveData<Boolean> = mutableVipStatus
    val isStarted get() = started
    /**
     * Set back to -1 each time a single question is published; nothing else in this class writes
     * it.
     */
    var currentIndex: Int = -1
    val phaseInfo get() = repository.vocabHighlighter
    fun resetRepository() {
        repository.advance()
    }

    fun nextItem(params: TestParams) {
        // Cancels any pending delayed advance so it cannot publish a second item after this one.
        job?.cancel()
        launchJob {
            nextItemInternal(params)
        }
    }

    fun onOnceTestFinish(params: TestParams, score: Int) = launchJob {
        repository.onOnceTestFinish(params, score)
        fetchProgress(params)
    }
    fun onOnceTestFinishThenNext(params: TestParams, score: Int, markError: Boolean = false) = launchJob {
        repository.onOnceTestFinish(params, score)
        // The extra repository advance runs after the score is recorded and before the next item
        // is pulled, so the item shown comes after that advance.
        if (markError) {
            repository.advance()
        }
        mutableProgress.value = repository.getProgressBar(params)
        nextItemInternal(params)
    }
    fun onOnceTestFinishThenNextDelayed(params: TestParams, score: Int, delayMillis: Long) {
        job?.cancel()
        // Stored so nextItem or a later delayed call can cancel it; for example, with delayMillis
        // 800 the score and progress are published at once and the next item 800 ms later, unless
        // cancelled during the delay.
        job = launchJob {
            repository.onOnceTestFinish(params, score)
            mutableProgress.value = repository.getProgressBar(params)
            delay(delayMillis)
            nextItemInternal(params)
        }
    }
    fun fetchStatus(
        context: Context,
        params: TestParams,
        isEnableDisturb: Boolean,
        errorBlock: (Int, String?) -> Unit
    ) {
        // Only one load runs: duplicate calls during a fetch are ignored, and after a successful
        // load started stays true, so later calls do nothing.
        if (!started && !fetching) {
            fetching = true
            launchUI({code,msg ->
                fetching = false
                errorBlock(code,msg)
            }) {
                try {
                    when (val data = repository.fetchTestData(params, isEnableDisturb)) {
                        is PhaseWordsResult.SuccessWithDistractions -> {
                            saveVocabWithDistractors(context, params, data.phaseWords, data.distractions)
                            onFetchSuccess(params, data.phaseWords.date)
                        }
                        is PhaseWordsResult.Success -> {
                            saveVocab(context, params, data.phaseWords)
                            onFetchSuccess(params, data.phaseWords.date)
                        }
                        is PhaseWordsResult.Error -> {
                            Toast.makeText(context, "${data.exception.message}", Toast.LENGTH_SHORT).show()
                            Log.d("PhaseTestViewModel", "fetchStatus: Error")
                            // The screen is closed only when the context is a WgActivity;
                            // otherwise only the toast shows.
                            if (context is WgActivity) {
                                context.finish()
                            }
                        }
                        else -> {
                            Log.d("PhaseTestViewModel", "data == null")
                        }
                    }
                } finally {
                    // Clears the flag on every outcome, including Error, where started stays
                    // false.
                    fetching = false
                }
            }
        }
    }
    private suspend fun onFetchSuccess(params: TestParams, date: String) {
        // Marked started before the first item is published, so a fetchStatus call from an
        // observer is ignored.
        started = true
        mutableDate.value = date
        nextItemInternal(params)
        // Progress is read after nextItemInternal has pulled the first item from the repository.
        mutableProgress.value = repository.getProgressBar(params)
    }
    fun fetchVipStatus() = launchJob {
        val data1 = WordTestApiServiceKt.getUserPackage("ksxwl")
        val data2 = WordTestApiServiceKt.getVipStatus()
        // True when either check passes; both requests finish before the value is set.
        mutableVipStatus.value = if (data1.status == 1 || data2.status == "WITHIN_PERIOD") {
            true
        } else {
            false
        }
    }
    private suspend fun nextItemInternal(params: TestParams) {
        when (val data = repository.nextItem(params)) {
            is StudyGroupState.SingleItem -> {
                // A null singleData leaves the current state unchanged.
                data.singleData?.let {
                    currentIndex = -1
                    recordCompletedWord(it)
                    mutableState.value = StudyState.Question(it)
                }
            }
            is StudyGroupState.GroupItem -> {
                // The flag is true when the repository reports no further phase, so this summary
                // is the last.
                mutableState.value = StudyState.GroupSummary(data.groupData, repository.hasNextPhase().not())
            }
            is StudyGroupState.NoDataItem -> {
                mutableState.value = StudyState.Finished
            }
            else -> {
                Log.d("PhaseTestViewModel", "data == null")
            }
        }
    }

    fun fetchProgress(params: TestParams) =
        launchJob { mutableProgress.value = repository.getProgressBar(params) }

    private fun recordCompletedWord(question: TestSession.TestQuestion) {
        // A word counts only when the question has a correct choice whose vocab carries a non-null
        // id; otherwise nothing is recorded.
        val choice = question.correctChoice ?: return
        val vocab = choice.second ?: return
        vocab.id?.let { completedIds.add(it) }
    }

    private suspend fun saveVocabWithDistractors(
        context: Context,
        params: TestParams,
        data: WordTestApi.PhaseWordsResp,
        distractions: List<WordTestApi.VocabDistractor>
    ) {
        // With duplicate targetVocabId entries, associateBy keeps the last, so a later entry for
        // the same id replaces the earlier.
        val distractionMap = distractions.associateBy { it.targetVocabId }
        data.objects.forEach { item ->
            CollinsConverter.applyDefinitionFallback(context, item)
            // Words with no matching entry keep whatever vocabDistractors they already had.
            if (distractionMap.containsKey(item.id)) {
                val bean = distractionMap[item.id]
                item.vocabDistractors = bean?.distractors
            }
        }
        // Runs after every word is patched, so the repository schedules only completed items.
        repository.initScheduleManager(params, data.objects)
    }

    private suspend fun saveVocab(context: Context, params: TestParams, data: WordTestApi.PhaseWordsResp) {
        data.objects.forEach { item ->
            CollinsConverter.applyDefinitionFallback(context, item)
        }
        repository.initScheduleManager(params, data.objects)
    }
}
