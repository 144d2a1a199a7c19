/*
 * Builds the two easy review view models. Each one gets a repository made from the injected API
 * services, and the sentence service is shared by both repositories.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApiService
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService
import repository.EasyReviewRepository
import repository.EasyReviewRepository2

/**
 * Creates [EasyReviewViewModel] and [SentenceEasyReviewViewModel] with their repositories.
 */
class EasyReviewViewModelFactory constructor(
    private val tandemApiService: EasyReviewTandemLearnApiService,
    private val sentenceApiService: EasyReviewSentenceService,
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes.
        // For example, asking for ViewModel::class matches the first branch and yields an
        // EasyReviewViewModel.
        return when {
            modelClass.isAssignableFrom(EasyReviewViewModel::class.java) -> EasyReviewViewModel(
                repository = EasyReviewRepository(tandemApiService, sentenceApiService)
            ) as T
            modelClass.isAssignableFrom(SentenceEasyReviewViewModel::class.java) -> SentenceEasyReviewViewModel(
                repository = EasyReviewRepository2(sentenceApiService)
            ) as T
            else -> throw IllegalArgumentException("This Factory can not create this ViewModel")
        }
    }
}
