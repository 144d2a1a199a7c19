/*
 * Drives a daily word test: fetches the day's vocabulary through TodayTestRepository, attaches
 * definition fallbacks and distractors, then steps through items and publishes each as a
 * StudyState to the UI. initRepository must run first, because repository is lateinit and any
 * earlier use throws. fetchStatus loads data at most once per successful fetch. After that, the
 * finish methods record a score, refresh the progress LiveData and ask loadNextItem for the next
 * group, question or end state. The fetching flags, currentJob and doneVocabIds are shared across
 * these calls.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.vm

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.study.data.CollinsConverter
import app.study.data.PreferenceFlags
import app.study.data.TestResultHelper
import app.study.state.StudyGroupState
import app.study.state.StudyState
import app.words.test.TestSession
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.v2.WordTestApiServiceKt
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository.TodayTestRepository
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository.TodayWordsResult
import com.solvilix.bay.biz.words.v2.test.v2.utils.launchJob
import com.solvilix.bay.biz.words.v2.test.v2.utils.launchUI
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import kotlinx.coroutines.Job

class TodayTestViewModel : ViewModel() {


    // --- Repository ---
    private lateinit var repository: TodayTestRepository

    // --- Public LiveData for UI ---
    private val mutableState = MutableLiveData<StudyState>(StudyState.Loading)
    /**
     * Stays at StudyState.Loading until loadNextItem publishes the first item.
     */
    val state: LiveData<StudyState> = this.mutableState

    // --- Additional State Holders for Business Logic ---
    private val mutableDate = MutableLiveData<String>()
    val date: LiveData<String> = this.mutableDate

    private val mutableProgress = MutableLiveData<TestResultHelper.TestSummary>()
    val progress: LiveData<TestResultHelper.TestSummary> = this.mutableProgress

    private val mutableVipStatus = MutableLiveData<Boolean>()
    val vipStatus: LiveData<Boolean> = this.mutableVipStatus

    // Track which vocabulary IDs have been shown as single questions in the current session
    private val doneVocabIds = mutableSetOf<String>()

    /** Whether the initial fetch has succeeded. */
    private var fetching: Boolean = false
    /** Guard against concurrent fetchStatus calls. */
    private var fetchingStatus: Boolean = false
    /** Track the current coroutine job for cancellation support. */
    private var currentJob: Job? = null
    // --- Core Data Loading ---

    var currentIndex = -1;

    /**
     * Turns the repository's next item into UI state: a group becomes GroupSummary, a single item
     * becomes Question, and NoDataItem becomes Finished.
     */
    private suspend fun loadNextItem(params: TestParams) {
        val data = repository.nextItem(params)

        if (data is StudyGroupState.GroupItem) {
            val list = data.groupData
            // The flag passed to GroupSummary is true exactly when repository.hasNextPhase()
            // returns false.
            val hasNext = !repository.hasNextPhase()
            mutableState.value = StudyState.GroupSummary(list, hasNext)
        } else if(data is StudyGroupState.SingleItem) {
            val singleQuestion = data.singleData
            singleQuestion?.let {
                currentIndex = -1
                // Records the vocab before publishing, so getDoneVocabCount already includes the
                // question being shown.
                recordDoneVocab(it)
                mutableState.value = StudyState.Question(it)
            }
        }
        else if(data is StudyGroupState.NoDataItem){
            mutableState.value = StudyState.Finished
        }else {
            // Any other result, including null, is only logged and the current state is left
            // unchanged.
            Log.d("TodayTestViewModel", "data == null")
        }


    }



    /**
     * Sets fetching first so later fetchStatus calls return early, then publishes the date, the
     * first item and the progress, in that order.
     */
    private suspend fun onFetchSuccess(params: TestParams, date: String) {
        fetching = true

        mutableDate.value = date
        loadNextItem(params)
        mutableProgress.value =repository.getProgressBar(params)
    }

    // --- Vocabulary Tracking ---

    private fun recordDoneVocab(question: TestSession.TestQuestion) {
        // doneVocabIds is a set, so the same vocab shown twice counts once; questions with no
        // correct choice or id are not counted.
        question.correctChoice?.second?.id?.let { doneVocabIds.add(it) }
    }

    // --- Vocab Preparation ---

    private suspend fun prepareVocabs(context: Context, params: TestParams, resp: WordTestApi.TodayWordsResp) {
        resp.vocabs.forEach { vocab ->
            CollinsConverter.applyDefinitionFallback(context, vocab)
        }
        repository.initScheduleManager(params, resp.vocabs)
    }

    private suspend fun prepareVocabsWithDistractors(
        context: Context, params: TestParams, resp: WordTestApi.TodayWordsResp,
        distractions: List<WordTestApi.VocabDistractor>
    ) {
        // associateBy keeps the last entry when two distractor records share a targetVocabId;
        // vocabs with no entry keep their current vocabDistractors.
        val vocabDistractorsMap = distractions.associateBy { it.targetVocabId }
        resp.vocabs.forEach { vocab ->
            CollinsConverter.applyDefinitionFallback(context, vocab)
            if (vocabDistractorsMap.containsKey(vocab.id)) {
                vocab.vocabDistractors = vocabDistractorsMap[vocab.id]?.distractors
            }
        }
        // The schedule manager is built only after every vocab has been patched, so it sees the
        // final definitions and distractors.
        repository.initScheduleManager(params, resp.vocabs)
    }

    // --- State Accessors ---
    val isFetching: Boolean get() = fetching
    fun clearCache(  ) {
       repository.advance()
    }

    fun getDoneVocabCount(): Int {
        return doneVocabIds.size
    }
    // --- Public Actions ---

    fun startNextItem(params: TestParams) {
        // Cancels a pending delayed advance so it cannot load another item after this one.
        currentJob?.cancel()
        launchJob {
            loadNextItem(params)
        }
    }

    fun onOnceTestFinish(params: TestParams, score: Int): Job {
        return launchJob {
            repository.onOnceTestFinish(params,score)
            // Progress is read only after the score is stored, so it includes this answer.
            loadProgressBar(params)
        }
    }

    fun onOnceTestFinishThenNext( params: TestParams,score: Int, isError: Boolean = false) : Job{
        return launchJob {
            repository.onOnceTestFinish(params,score)
            if(isError){
                // On an error the repository advances an extra step before progress is read and
                // the next item is loaded.
                repository.advance()
            }
            mutableProgress.value =repository.getProgressBar(params)
            loadNextItem(params)
        }
    }

    fun onOnceTestFinishThenNextDelayed( params: TestParams, score: Int, delayMs: Long) {
        currentJob?.cancel()
        // Only one delayed advance is kept in currentJob; the progress updates at once, and
        // cancelling during the delay skips loadNextItem.
        currentJob = launchJob {
            repository.onOnceTestFinish(params,score)
            mutableProgress.value =repository.getProgressBar(params)
            kotlinx.coroutines.delay(delayMs)
            loadNextItem(params)
        }
    }

    fun clearData(params: TestParams) {
        launchJob {
            repository.clearData(params)
        }
    }

    /**
     * Fetch test data, prepare it, and initialize schedule manager.
     */
    fun fetchStatus(
        context: Context,
        params: TestParams,
        isEnableDisturb: Boolean,
        errorBlock: (Int, String?) -> Unit
    ) {
        // Returns early after a successful fetch or while a fetch is running.
        if (fetching || fetchingStatus) { return }
        fetchingStatus = true

        launchUI(
            errorBlock = { code, msg ->
                fetchingStatus = false
                errorBlock(code, msg)
            },
            responseBlock = {
                try {
                    val data = this@TodayTestViewModel.repository.fetchTestData(params,isEnableDisturb)
                    when (data) {
                        is TodayWordsResult.Success -> {
                            prepareVocabs(context, params, data.todayWords)
                            onFetchSuccess(params, data.todayWords.date)
                        }

                        is TodayWordsResult.Error -> {
                            // On an error the message is shown, and the screen closes when the
                            // context is a WgActivity; fetching stays false.
                            Toast.makeText(context,data.exception.message.toString(),Toast.LENGTH_SHORT).show()
                            Log.d("TodayTestViewModel", "fetchStatus: Error")
                            if (context is WgActivity){
                                context.finish()

                            }

                        }

                        is TodayWordsResult.SuccessWithDistractions -> {
                            prepareVocabsWithDistractors(
                                context, params, data.todayWords, data.distractions
                            )
                            onFetchSuccess(params, data.todayWords.date)
                        }

                        else -> {
                            Log.d("TodayTestViewModel", "data == null")
                        }
                    }

                } finally {
                    // Runs on every outcome of the response block, so the guard never stays set.
                    fetchingStatus = false
                }
            }
        )
    }

    fun fetchVipStatus() : Job{
        return launchJob {
           val up = WordTestApiServiceKt.getUserPackage("ksxwl")
          val vipStatus = WordTestApiServiceKt.getVipStatus()
            // True when up.status is 1 or vipStatus.status is "WITHIN_PERIOD"; for example, status
            // 0 with any other period value gives false.
            mutableVipStatus.value = !((up.status != 1) && vipStatus.status != "WITHIN_PERIOD")
        }
    }

    fun loadProgressBar(params: TestParams): Job{
        return launchJob {
            val data = repository.getProgressBar(params)
            mutableProgress.value = data

        }
    }


    fun getCachedStats(): PreferenceFlags {
        // Returns the repository's vocabHighlighter.
        return repository.vocabHighlighter
    }

    fun initRepository(params: TestParams) {
        // The repository is created only once, so later calls with a different mType have no
        // effect.
        if (!::repository.isInitialized) {
            repository = TodayTestRepository(params.mType)
        }
    }
}
