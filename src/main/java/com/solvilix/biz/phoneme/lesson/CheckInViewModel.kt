/*
 * Loads a lesson review and user status in parallel and exposes the outcome as a state flow that
 * starts as Loading and becomes Success or Error. Callers observe state and call load, and the
 * factory builds the view model around its data source.
 */
package com.solvilix.biz.phoneme.lesson

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvilix.biz.phoneme.data.model.Review
import userprofile.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CheckInViewModel(private val repository: ReviewDataSource) : ViewModel() {
    private val mutableState = MutableStateFlow<ReviewPageState>(ReviewPageState.Loading)
    val state = mutableState.asStateFlow()

    fun load(lessonId: String, lessonIndex: Int, totalLessonCount: Int) {
        viewModelScope.launch {
            try {
                // The review and the user info are fetched in parallel.
                val result = coroutineScope {
                    // awaitAll returns results in argument order, so index 0 is the review and
                    // index 1 the status; if either call throws, the exception reaches the catch
                    // below.
                    awaitAll(
                        async { repository.getReview(lessonId) },
                        async { repository.loadStatus() },
                    )
                }
                mutableState.value = ReviewPageState.Success(
                    review = result[0] as Review,
                    user = result[1] as UserInfo,
                    lessonIndex = lessonIndex,
                    totalLessonCount = totalLessonCount,
                )
            } catch (error: Exception) {
                Log.e("PhonemeCheckIn", "load failed lessonId=$lessonId", error)
                // The class name and message are joined, so an IOException with message timeout
                // gives IOException: timeout, and a null message becomes no message.
                mutableState.value = ReviewPageState.Error(
                    error.javaClass.simpleName + ": " + (error.message ?: "no message"),
                )
            }
        }
    }

    class ViewModelFactory(private val repository: ReviewDataSource) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws IllegalArgumentException here.
            require(modelClass.isAssignableFrom(CheckInViewModel::class.java)) {
                "Unknown ViewModel class: ${modelClass.name}"
            }
            return CheckInViewModel(repository) as T
        }
    }
}
