/*
 * Holds two independent status streams for easy review, each behind a private MutableLiveData with
 * a read-only LiveData view. A fetch call launches a coroutine in viewModelScope, runs the
 * repository call upstream on Dispatchers.IO, and writes the outcome as a ResourceState on the
 * collecting side. Nothing cancels an earlier launch, so repeated calls can overlap and the last
 * one to finish sets the value.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApi
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.ResourceState
import repository.EasyReviewRepository

/**
 * Loads the tandem-learning status and the sentence review status for easy review.
 */
class EasyReviewViewModel constructor(
    private val repository: EasyReviewRepository
): ViewModel() {

    /**
     * Only this class writes the value; observers read it through crossLearningStatus.
     */
    private val mutableCrossLearningStatus: MutableLiveData<ResourceState<EasyReviewTandemLearnApi.CrossLearningStatus>> = MutableLiveData()
    val crossLearningStatus: LiveData<ResourceState<EasyReviewTandemLearnApi.CrossLearningStatus>> = mutableCrossLearningStatus

    fun fetchTandemLearnStatus() {

        // No Loading state is posted here, so observers see nothing until the request succeeds or
        // fails.
        viewModelScope.launch {
            flow {
                emit(repository.getCrossLearningStatus())
            }.flowOn(Dispatchers.IO)
                .catch {
                    // Catch handles exceptions thrown upstream, including those from the
                    // repository call, and turns them into an Error value.
                    mutableCrossLearningStatus.value = ResourceState.Error(it)
                }
                .collect {
                    // Collect runs on viewModelScope's main dispatcher, because flowOn only moves
                    // the upstream. That is why setting value directly is allowed here.
                    mutableCrossLearningStatus.value = ResourceState.Success(it)
                }
        }
    }

    private val mutableSentenceReviewStatus: MutableLiveData<ResourceState<EasyReviewSentenceApi.SentenceReviewStatus>> = MutableLiveData()
    val sentenceReviewStatus: LiveData<ResourceState<EasyReviewSentenceApi.SentenceReviewStatus>> = mutableSentenceReviewStatus

    fun fetchSentenceReviewStatus(bookId: String, location: Int) {

        viewModelScope.launch {

            flow {
                // The caller's location is passed to the repository as sectionIndex.
                emit(repository.fetchSentenceReviewStatus(bookId = bookId, sectionIndex = location))
            }.flowOn(Dispatchers.IO)
                .onStart {
                    // OnStart sits below flowOn, so Loading is set on the main thread before the
                    // IO request begins.
                    mutableSentenceReviewStatus.value = ResourceState.Loading
                }
                .catch {
                    mutableSentenceReviewStatus.value = ResourceState.Error(it)
                }
                .collect {
                    mutableSentenceReviewStatus.value = ResourceState.Success(it)
                }
        }
    }
}
