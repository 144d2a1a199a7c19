/*
 * Loads what the listen entry screen needs and runs trial requests, publishing each result through
 * LiveData for the screen to observe. fetchData starts six repository calls at once on the IO
 * dispatcher and combines them into one ListenEnterData. It reports the start and end of loading
 * through an optional callback. requestTrial and getTrialSuccess each make one repository call and
 * pair its result with the caller's needEnter flag. All work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.enter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.walkman.api.LorvaLiaApiService
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApi
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApiService
import com.solvilix.bay.biz.words.v2.walkman.next.repo.ListenEnterRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger

class ListenEnterViewModel : ViewModel() {

    /**
     * Created on first use, so the API services are first obtained only when a fetch or request
     * runs.
     */
    private val repository by lazy {
        ListenEnterRepo(
            WalkmanApiService.getOrCreate(AndroidAppHolder.get()),
            LorvaLiaApiService.getInstance(AndroidAppHolder.get())
        )
    }

    /**
     * Result of one fetchData call; canTpTrial carries the value returned by fetchTpVipStatus.
     */
    data class ListenEnterData(
        val walkman: WalkmanApi.UserWalkman?,
        val todayWords: LearnApi.LearnStatusData,
        val allWords: LexiconApi.LearningProgress,
        val favorite: FavoriteApi.Statistics,
        val canTpTrial: Boolean,
        val userGoalType: Int
    )

    /**
     * needEnter is passed through unchanged from requestTrial so the observer can decide what to
     * do next.
     */
    data class TrialResultData(
        val trailSuccess: Boolean,
        val needEnter: Boolean
    )

    /**
     * success stays nullable exactly as getTrialSuccess returns it; needEnter is echoed from the
     * caller.
     */
    data class TrialSuccessData(
        val success: Boolean?,
        val needEnter: Boolean
    )

    private val _listenEnterData = MutableLiveData<ListenEnterData>()
    val listenEnterData: LiveData<ListenEnterData> = _listenEnterData

    private val _trialResult = MutableLiveData<TrialResultData>()
    val trialResult: LiveData<TrialResultData> = _trialResult

    private val _trialSuccess = MutableLiveData<TrialSuccessData>()
    val trialSuccess: LiveData<TrialSuccessData> = _trialSuccess

    /**
     * bookId, including null, is forwarded unchanged to the today-status and learning-progress
     * requests only.
     */
    fun fetchData(bookId: String?, showLoading: ((isLoading: Boolean) -> Unit)?) {
        viewModelScope.launch {
            flow {
                // the requests are started together in a child scope and awaited in order
                val data = coroutineScope {
                val walkman = async {
                    repository.fetchWalkman()
                }
                val todayWords = async {
                    repository.fetchTodayLearnStatus(bookId)
                }
                val allWords = async {
                    repository.fetchLearningProgress(bookId)
                }
                val tpVip = async {
                    repository.fetchTpVipStatus()
                }
                val favorite = async {
                    repository.fetchFavoriteStatistics()
                }
                val userGoalType = async {
                    repository.fetchUserGoalType()
                }
                    // If any request throws, coroutineScope cancels the rest and rethrows, so
                    // nothing is emitted and the exception reaches catch below.
                    ListenEnterData(
                        walkman.await(),
                        todayWords.await(),
                        allWords.await(),
                        favorite.await(),
                        tpVip.await(),
                        userGoalType.await()
                    )
                }
                emit(data)
            }
                .flowOn(Dispatchers.IO)
                .onStart { showLoading?.invoke(true) }
                .catch {
                    // On failure _listenEnterData keeps its previous value. onCompletion still
                    // runs afterwards, so showLoading receives false twice.
                    Logger.error("ListenEnterViewModel","fetchData error: $it")
                    showLoading?.invoke(false)
                }
                .onCompletion { showLoading?.invoke(false) }
                .collect { _listenEnterData.value = it }
        }
    }

    fun requestTrial(needEnter: Boolean) {
        viewModelScope.launch {
            // Each call launches its own coroutine, so with overlapping calls the last one to
            // finish sets the value.
            _trialResult.value = TrialResultData(repository.requestTrial(), needEnter)
        }
    }

    fun getTrialSuccess(itemId: String, needEnter: Boolean) {
        viewModelScope.launch {
            // The value is set on the main dispatcher of viewModelScope, which LiveData's setValue
            // requires.
            _trialSuccess.value = TrialSuccessData(repository.getTrialSuccess(itemId), needEnter)
        }
    }
}
