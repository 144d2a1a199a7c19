/*
 * Loads a Comparison from the data source it is given and exposes the result as a StateFlow that
 * starts at Loading and moves to Success or Error. Next-step requests go out as one-shot events
 * through a buffered channel. Factory exists so ViewModelProvider can build it with the source as
 * a constructor argument.
 */
package com.solvilix.biz.phoneme.comparison

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for Comparison Learning screen.
 */
class ComparisonLearningViewModel(
    private val repository: ComparisonDataSource
) : ViewModel() {

    /**
     * Each load overwrites the value; a second load does not reset it to Loading first.
     */
    private val _state = MutableStateFlow<ComparisonState>(ComparisonState.ComparisonLoading)
    val state: StateFlow<ComparisonState> = _state.asStateFlow()

    /**
     * With a BUFFERED channel, send only suspends when the buffer is full; receiveAsFlow hands
     * each event to a single collector.
     */
    private val playbackChannel = Channel<PlaybackState>(Channel.BUFFERED)
    val events: Flow<PlaybackState> = playbackChannel.receiveAsFlow()

    fun loadComparison(lessonId: String) {
        viewModelScope.launch {
            try {
                val comparison = repository.getComparison(lessonId)
                _state.value = ComparisonState.ComparisonSuccess(comparison)
            } catch (e: Exception) {
                // Any exception from getComparison becomes an Error state, using "Unknown error"
                // when it has no message.
                _state.value = ComparisonState.ComparisonError(e.message ?: "Unknown error")
            }
        }
    }

    fun onNext() {
        viewModelScope.launch {
            playbackChannel.send(PlaybackState.PlaybackStopped)
        }
    }

    class Factory(private val repository: ComparisonDataSource) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype of this ViewModel; any other
            // class throws.
            if (modelClass.isAssignableFrom(ComparisonLearningViewModel::class.java)) {
                return ComparisonLearningViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
