/*
 * Loads one lesson's Review on viewModelScope and exposes the outcome as a StateFlow of
 * ReviewLoadState. The state starts at Loading and then becomes Success or Error. ReviewActivity
 * builds the view model through the nested Factory and collects uiState.
 */
package com.solvilix.biz.phoneme.lesson

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.solvilix.biz.phoneme.data.model.Review

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReviewViewModel(
    private val repository: ReviewRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<ReviewLoadState>(ReviewLoadState.Loading)
    val uiState: StateFlow<ReviewLoadState> = _uiState.asStateFlow()

    /**
     * A later call does not reset the state to Loading, so the previous Success or Error stays
     * until the new request finishes.
     */
    fun loadReview(lessonId: String) {
        viewModelScope.launch {
            try {
                val review: Review = repository.getReview(lessonId)
                _uiState.value = ReviewLoadState.Success(review)
            } catch (e: Exception) {
                Log.e("PhonemeReview", "load failed lessonId=$lessonId", e)
                // For example, an IOException with a null message becomes "IOException: no
                // message".
                _uiState.value = ReviewLoadState.Error("${e::class.java.simpleName}: ${e.message ?: "no message"}")
            }
        }
    }

    class Factory(
        private val repository: ReviewRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts requests for a supertype such as ViewModel itself; any
            // other class throws.
            if (modelClass.isAssignableFrom(ReviewViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ReviewViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
