/*
 * Loads one phoneme's learning content through the repository into a state flow and, once loaded,
 * lets the screen emit a one-shot navigation event to practice. State starts as Loading and
 * becomes Success or Error after loadLearning finishes, and onNext reads that state, so it does
 * nothing until a load has succeeded. Factory builds the view model around the repository it was
 * given.
 */
package com.solvilix.biz.phoneme.phoneme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvilix.biz.phoneme.data.model.PhonemeLearning
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────────────────────
//  学习页 ViewModel
// ─────────────────────────────────────────────────────────────────────────────

class PhonemeLearningViewModel(
    private val repository: PhonemeLearningRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow<LearningState>(LearningState.Loading)
    val state: StateFlow<LearningState> = mutableState.asStateFlow()

    /**
     * A buffered channel holds a navigation event sent while no collector is active, and
     * receiveAsFlow hands each event to one collector only once.
     */
    private val navigationChannel = Channel<PracticeNavigation>(Channel.BUFFERED)
    val navigation: Flow<PracticeNavigation> = navigationChannel.receiveAsFlow()

    fun loadLearning(phonemeId: String) {
        viewModelScope.launch {
            try {
                val learning: PhonemeLearning = repository.getPhonemeLearning(phonemeId)
                mutableState.value = LearningState.Success(learning)
            } catch (e: Exception) {
                // Any exception becomes an Error state, and a null message falls back to fixed
                // text.
                mutableState.value = LearningState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun onNext() {
        val current = mutableState.value
        // In Loading or Error state onNext is a no-op.
        if (current is LearningState.Success) {
            viewModelScope.launch {
                navigationChannel.send(PracticeNavigation.GoPhonemePractice(current.learning.id))
            }
        }
    }

    class Factory(
        private val repository: PhonemeLearningRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Passes when the requested class is this view model or one of its supertypes, and any
            // other class throws.
            if (modelClass.isAssignableFrom(PhonemeLearningViewModel::class.java)) {
                return PhonemeLearningViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
