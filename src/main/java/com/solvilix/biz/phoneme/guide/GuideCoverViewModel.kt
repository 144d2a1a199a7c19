/*
 * Holds the guide data as a state flow: creating the view model starts a fetch right away, the
 * flow begins at Loading, and each fetch replaces it with Success carrying the data or Error
 * carrying a message. The nested factory lets the caller supply the data source.
 */
package com.solvilix.biz.phoneme.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads guide lesson data and exposes it as [GuideResult].
 */
class GuideCoverViewModel(private val repository: GuideDataSource) : ViewModel() {

    /**
     * Starts at Loading, so a collector's first value is Loading until the first fetch finishes.
     */
    private val mutableState = MutableStateFlow<GuideResult>(GuideResult.Loading)
    val state: StateFlow<GuideResult> = mutableState.asStateFlow()

    init {
        fetchGuideLesson()
    }

    /** Launches a coroutine to fetch guide data and maps result/errors to [GuideResult]. */
    fun fetchGuideLesson() {
        viewModelScope.launch {
            mutableState.value = try {
                val guide = repository.fetchGuide()
                GuideResult.Success(guide)
            } catch (e: Exception) {
                // An exception whose message is null still produces an Error, using this fixed
                // text.
                GuideResult.Error(e.message ?: "Unknown error")
            }
        }
    }

    class Factory(private val repository: GuideDataSource) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this view model type, or a supertype of it, can be built. Any other class fails
            // fast.
            if (modelClass.isAssignableFrom(GuideCoverViewModel::class.java)) {
                return GuideCoverViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
