/*
 * Steps through a phoneme's practice objects one at a time, keeping the loaded practice, the
 * current index and the current word's recording URL and score in private fields. Every change
 * goes through emitState, which publishes a fresh Success snapshot only when the practice, its
 * object list and the object at the index all exist, and otherwise leaves the state unchanged.
 * load must run first, because onNext and onPrev return at once while practice is null. Moving
 * past the last object sends a summary navigation event, and moving back from the first sends
 * Close.
 */
package com.solvilix.biz.phoneme.phoneme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvilix.biz.phoneme.data.model.PhonemePractice
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────────────────────
//  练习页 ViewModel
// ─────────────────────────────────────────────────────────────────────────────

class PhonemePracticeViewModel(
    private val repository: PhonemePracticeRepository,
    private val phonemeId: String,
) : ViewModel() {

    /**
     * Stays null until load succeeds, and the navigation methods depend on it.
     */
    private var practice: PhonemePractice? = null
    private var practiceIdx = 0
    private var recordUrl: String? = null
    /**
     * A score of 0 means the current word has no result yet, and setRecord ignores a 0 score.
     */
    private var scoreLevel: Int = 0

    private val mutableState = MutableStateFlow<PracticeState>(PracticeState.Loading)
    val state: StateFlow<PracticeState> = mutableState.asStateFlow()

    private val navigationChannel = Channel<SummaryNavigation>(Channel.BUFFERED)
    val navigation: Flow<SummaryNavigation> = navigationChannel.receiveAsFlow()

    private fun emitState() {
        val p = practice ?: return
        val objects = p.objects ?: return
        // If the list is empty or the index is out of range, nothing is emitted. After loading an
        // empty list, the state therefore stays Loading.
        val word = objects.getOrNull(practiceIdx) ?: return
        mutableState.value = PracticeState.Success(
            word,
            practiceIdx,
            objects.size,
            recordUrl,
            scoreLevel,
        )
    }

    // 清除当前单词的录音与评分
    fun resetRecord() {
        recordUrl  = null
        scoreLevel = 0
        emitState()
    }

    fun load() {
        viewModelScope.launch {
            try {
                // If this call throws, the fields below keep their earlier values and only the
                // state changes to Error.
                val result = repository.getPhonemePractice(phonemeId)
                practice   = result
                practiceIdx = 0
                recordUrl   = null
                scoreLevel  = 0
                emitState()
            } catch (e: Exception) {
                mutableState.value = PracticeState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun onNext() {
        val p = practice ?: return
        val objects = p.objects ?: return
        // With 3 objects, onNext moves the index from 0 to 1 and then to 2, and at index 2 it
        // navigates instead. With an empty list, 0 < -1 is false, so it navigates straight to the
        // summary.
        if (practiceIdx < objects.size - 1) {
            practiceIdx++
            recordUrl  = null
            scoreLevel = 0
            emitState()
        } else {
            viewModelScope.launch {
                navigationChannel.send(SummaryNavigation.GoPhonemeSummary(phonemeId))
            }
        }
    }

    fun onPrev() {
        val p = practice ?: return
        p.objects ?: return
        // At index 0 the screen is asked to close instead of wrapping around.
        if (practiceIdx > 0) {
            practiceIdx--
            recordUrl  = null
            scoreLevel = 0
            emitState()
        } else {
            viewModelScope.launch {
                navigationChannel.send(SummaryNavigation.Close)
            }
        }
    }

    fun setRecord(recordUrl: String, scoreLevel: Int) {
        // A zero score is treated as no result, so the existing recording and score are kept.
        if (scoreLevel == 0) return
        this.recordUrl  = recordUrl
        this.scoreLevel = scoreLevel
        emitState()
    }

    class Factory(
        private val repository: PhonemePracticeRepository,
        private val phonemeId: String,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The phonemeId captured by the factory is passed on, and it fixes which practice this
            // instance loads.
            if (modelClass.isAssignableFrom(PhonemePracticeViewModel::class.java)) {
                return PhonemePracticeViewModel(repository, phonemeId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
