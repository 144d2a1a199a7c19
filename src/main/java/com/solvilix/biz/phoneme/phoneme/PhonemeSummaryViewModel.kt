/*
 * Drives the summary screen for one fixed phoneme id. load() fetches the summary through the
 * repository in viewModelScope and publishes Success or Error on a StateFlow that starts at
 * Loading. onNext() picks the next destination from the shared PhonemeState object and sends it as
 * a one-shot PhonemeEvent on a buffered channel, exposed as events. Factory builds the view model
 * with its repository and id.
 */
package com.solvilix.biz.phoneme.phoneme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.phoneme2.PhonemeState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PhonemeSummaryViewModel(
    private val repository: PhonemeSummaryRepository,
    private val phonemeId: String
) : ViewModel() {

    private val mutableState = MutableStateFlow<PhonemeSummaryState>(PhonemeSummaryState.Loading)

    val state: StateFlow<PhonemeSummaryState> = mutableState.asStateFlow()

    /**
     * Unlike the StateFlow, each event sent here is received by only one collector. Events sent
     * while nobody collects stay in the buffer until the buffer is full.
     */
    private val eventChannel = Channel<PhonemeEvent>(Channel.BUFFERED)

    val events: Flow<PhonemeEvent> = eventChannel.receiveAsFlow()

    /**
     * The state is not reset to Loading here, so a repeated call keeps showing the previous result
     * until the new one arrives.
     */
    fun load() {
        viewModelScope.launch {
            try {
                val summary = repository.getPhonemeSummary(phonemeId)
                mutableState.value = PhonemeSummaryState.Success(summary)
            } catch (e: Exception) {
                mutableState.value = PhonemeSummaryState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * send event:
     * 有下一个则打开PhonemeSummary
     * !isLoad && 无下一个则打开finish
     * isLoad && 无下一个则返回learning页
     */
    fun onNext() {
        val nextPhonemeId = PhonemeState.findNeighborId(phonemeId, true)
        viewModelScope.launch {
            val event = if (nextPhonemeId != null) {
                PhonemeEvent.GoNextPhoneme(nextPhonemeId)
            } else if (PhonemeState.isLoaded()) {
                PhonemeEvent.GoBack
            } else {
                PhonemeEvent.GoFinish
            }
            eventChannel.send(event)
        }
    }


    class Factory(
        private val repository: PhonemeSummaryRepository,
        private val phonemeId: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PhonemeSummaryViewModel::class.java)) {
                return PhonemeSummaryViewModel(repository, phonemeId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
