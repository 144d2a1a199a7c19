/*
 * Runs a lesson's comparison exercises. loadExercises fetches the list from ComparisonRepository,
 * and selectAnswer, goPrevious and onNext then move an index through it and record choices per
 * index. Every change is pushed as an ExerciseUiState through state, while answer feedback and the
 * end-of-lesson signal go through events. selectAnswer does nothing until a non-empty list has
 * been loaded.
 */
package com.solvilix.biz.phoneme.comparison

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvilix.biz.phoneme.data.model.ExerciseObject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ComparisonExerciseViewModel(
    private val repository: ComparisonRepository,
) : ViewModel() {

    private val uiState = MutableStateFlow<ExerciseUiState>(ExerciseUiState.ExercisesLoading)
    val state: StateFlow<ExerciseUiState> = uiState.asStateFlow()

    /**
     * The buffer queues sends while no collector is active, and receiveAsFlow delivers each event
     * to only one collector.
     */
    private val eventChannel = Channel<ViewEvent>(Channel.BUFFERED)
    val events: Flow<ViewEvent> = eventChannel.receiveAsFlow()

    private var exercises: List<ExerciseObject> = emptyList()
    private var currentIndex = 0
    /**
     * Keyed by exercise index. Each value holds at most one choice id, mapped to whether that
     * choice was right.
     */
    private val answers = mutableMapOf<Int, Map<String, Boolean>>()

    fun loadExercises(lessonId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getExercises(lessonId)
                exercises = response.objects
                currentIndex = 0
                // An empty result is reported as an error because publishState indexes into the
                // list.
                if (exercises.isNotEmpty()) {
                    publishState()
                } else {
                    uiState.value = ExerciseUiState.ExerciseError("empty")
                }
            } catch (e: Exception) {
                uiState.value = ExerciseUiState.ExerciseError(e.message ?: "Unknown error")
            }
        }
    }

    fun selectAnswer(choiceId: String) {
        val exercise = exercises.getOrNull(currentIndex) ?: return
        val existing = answers[currentIndex]
        // A stored correct choice locks the exercise, but a wrong one is replaced by the next
        // different choice. For example, after {a=false}, tapping a again is ignored, and tapping
        // b gives {b=true} and locks the exercise.
        if (existing != null && existing.values.any { it }) return  // already answered
        if (existing != null && existing.keys.contains(choiceId)) return  // duplicate

        val isCorrect = choiceId == exercise.rightChoiceId
        answers[currentIndex] = mapOf(choiceId to isCorrect)
        publishState()
        viewModelScope.launch {
            eventChannel.send(ViewEvent.AnswerFeedbackEvent(isCorrect))
        }
    }

    fun goPrevious(): Boolean {
        return if (currentIndex > 0) {
            // Both the exercise being left and the one being reached lose their answers, so each
            // visit starts unanswered.
            answers.remove(currentIndex)
            currentIndex--
            answers.remove(currentIndex)
            publishState()
            true
        } else {
            false
        }
    }

    fun onNext() {
        if (currentIndex + 1 < exercises.size) {
            answers.remove(currentIndex)
            currentIndex++
            answers.remove(currentIndex)
            publishState()
        } else {
            // No more exercises: emit the open-practice event
            answers.remove(currentIndex)
            // Past the last exercise no state is published; the index stays on the last item and
            // only OpenPracticeEvent is sent.
            viewModelScope.launch {
                eventChannel.send(ViewEvent.OpenPracticeEvent)
            }
        }
    }

    private fun publishState() {
        // Requires a non-empty list and an index in range, which every caller ensures.
        val exercise = exercises[currentIndex]
        val selections = answers[currentIndex] ?: emptyMap()
        val hasAnswer = selections.values.any { it }

        uiState.value = ExerciseUiState.ExerciseLoaded(
            exercise = exercise,
            currentIndex = currentIndex,
            total = exercises.size,
            selections = selections,
            hasAnswer = hasAnswer,
        )
    }

    class Factory(
        private val repository: ComparisonRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ComparisonExerciseViewModel::class.java)) {
                return ComparisonExerciseViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
