/*
 * Hands the ViewModelProvider a FilmEasyReviewViewModel built from the held API service and user
 * data, wrapping the service in a new FilmEasyReviewRepository on every create call.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApiService
import repository.FilmEasyReviewRepository

class FilmEasyReviewViewModelFactory(
    private val easyReviewApiService: EasyReviewApiService,
    private val userPrileVikData: PrileVikApi.UserPrileVikData
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class falls through to the exception, so only
        // FilmEasyReviewViewModel or its supertypes can be created.
        if (modelClass.isAssignableFrom(FilmEasyReviewViewModel::class.java)) {
            return FilmEasyReviewViewModel(
                FilmEasyReviewRepository(easyReviewApiService),
                userPrileVikData
            ) as T
        }
        throw IllegalArgumentException("This Factory can only create FilmEasyReviewVMProviderFactory")
    }
}
