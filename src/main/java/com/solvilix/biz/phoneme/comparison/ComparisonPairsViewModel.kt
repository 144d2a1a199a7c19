/*
 * Loads a lesson's minimal pairs through a PairsRepository and publishes the result as a read-only
 * state flow that starts at PairsLoading. onNext pushes one-off NextEvent signals into a channel
 * that the UI reads as a flow. The nested factory passes in the repository when the framework asks
 * for this view model.
 */
package com.solvilix.biz.phoneme.comparison

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ComparisonPairsViewModel(private val repository: PairsRepository) : ViewModel() {
    private val mutableState = MutableStateFlow<PairsState>(PairsState.PairsLoading)
    val state: StateFlow<PairsState> = mutableState.asStateFlow()

    /**
     * Buffered, so send rarely suspends. receiveAsFlow hands each event to a single collector,
     * unlike state, which keeps replaying its latest value.
     */
    private val eventChannel = Channel<ComparisonEvent>(Channel.BUFFERED)
    val events: Flow<ComparisonEvent> = eventChannel.receiveAsFlow()

    fun loadPairs(lessonId: String) {
        viewModelScope.launch {
            // State is not reset to PairsLoading here, so a repeated call keeps the previous
            // Success or Error visible until this request finishes.
            try {
                val pairs = repository.getMinimalPairs(lessonId)
                mutableState.value = PairsState.Success(pairs)
            } catch (e: Exception) {
                mutableState.value = PairsState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun onNext() {
        viewModelScope.launch {
            eventChannel.send(ComparisonEvent.NextEvent)
        }
    }

    class ViewModelFactory(private val repository: PairsRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ComparisonPairsViewModel::class.java)) {
                return ComparisonPairsViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
